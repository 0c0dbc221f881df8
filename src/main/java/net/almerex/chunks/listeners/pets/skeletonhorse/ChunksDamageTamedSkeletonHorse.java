/*
 * Cancels direct damage that a player deals to another player's tamed skeleton horse when
 * claim.protect-tamed-outside is on, and names the owner to the attacker in the action bar. The
 * handler is a chain of early returns, and only an event that passes every check is cancelled.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedSkeletonHorse implements Listener {
    /**
     * Read once when the listener is built, so the plugin's storage must be ready before
     * construction.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedSkeletonHorse(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorse(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!(event.getDamager().getType().equals(EntityType.PLAYER))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.SKELETON_HORSE))) {
            return;
        }
        // Both casts hold because the type checks above matched PLAYER and SKELETON_HORSE.
        Player player = (Player) event.getDamager();
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!(pet.isTamed()) || pet.getOwner() == null) {
            return;
        }
        if (pet.getOwner() == player) {
            return;
        }
        if (chunkStorage.hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damage-tamed",pet.getOwner().getName());
    }
}
