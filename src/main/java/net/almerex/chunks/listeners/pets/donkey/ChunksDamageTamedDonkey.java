/*
 * Cancels melee damage that a player deals to a tamed donkey owned by someone else, but only while
 * the claim.protect-tamed-outside setting is true, and names the owner to that player on the
 * action bar. Players for whom the shared ChunkStorage reports hasChunkEdit are let through.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedDonkey implements Listener {
    /**
     * Read once when the listener is built, so the storage must already be available from Chunks
     * by then.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedDonkey(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkey(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // The type checks come before the casts below, so the Player and Donkey casts cannot fail.
        // Projectile damage leaves here; the sibling listeners handle it.
        if (!(event.getDamager().getType().equals(EntityType.PLAYER))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.DONKEY))) {
            return;
        }
        Player player = (Player) event.getDamager();
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // When the attacker is the donkey's own owner, the hit goes through.
        if (pet.getOwner() == player) {
            return;
        }
        if (chunkStorage.hasChunkEdit(player)) {
            return;
        }
        // Cancelling at NORMAL priority still lets higher-priority handlers see the event and
        // reverse the decision.
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damage-tamed", pet.getOwner().getName());
    }
}
