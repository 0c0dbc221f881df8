/*
 * Blocks damage from a player's snowball to a tamed donkey the thrower does not own, while
 * claim.protect-tamed-outside is true. The event passes through the setting, damager type, tamed
 * flag, shooter, owner and hasChunkEdit checks in order, and cancels only if none of them returns
 * early.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedDonkeyWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Creating the listener is all that is needed for it to start receiving events.
     */
    public ChunksDamageTamedDonkeyWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // A snowball thrown by a snow golem also matches here, but the shooter test below lets it
        // through.
        if (!(event.getDamager().getType().equals(EntityType.SNOWBALL))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.DONKEY))) {
            return;
        }
        Donkey pet = (Donkey) event.getEntity();
        // Untamed donkeys are never protected, whoever hits them.
        if (!pet.isTamed()) {
            return;
        }
        Snowball damager = (Snowball) event.getDamager();
        if (damager.getShooter() instanceof Player) {
        if (damager.getShooter() == null) {
            return;
        }
        if (pet.getOwner() == damager.getShooter()) {
            return;
        }
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
            return;
        }
        // For example, a player with no chunk-edit rights hits another player's tamed donkey with
        // a snowball: the damage is cancelled, and the thrower gets the event.damage-tamed message
        // with the owner's name.
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
        }
    }
}
