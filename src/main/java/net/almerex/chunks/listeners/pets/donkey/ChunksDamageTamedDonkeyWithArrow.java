/*
 * Cancels damage from an arrow shot by a player into a tamed donkey that player does not own,
 * while claim.protect-tamed-outside is true, and tells the shooter the owner's name. Arrows from
 * other shooters, such as a skeleton or a dispenser, leave the event untouched, as do shooters for
 * whom ChunkStorage.hasChunkEdit is true.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedDonkeyWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Building an instance registers it with Bukkit, so a second instance would run the handler
     * twice for each event.
     */
    public ChunksDamageTamedDonkeyWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Matching EntityType.ARROW first makes the later cast to Arrow valid; spectral arrows
        // have their own type and listener.
        if (!(event.getDamager().getType().equals(EntityType.ARROW))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.DONKEY))) {
            return;
        }
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        Arrow damager = (Arrow) event.getDamager();
        // Only player shooters are judged, and the Player casts below rely on this test.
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
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
        }
    }
}
