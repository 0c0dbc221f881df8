/*
 * Cancels trident damage that a player deals to a tamed skeleton horse owned by someone else while
 * claim.protect-tamed-outside is enabled. The handler reads the setting on every event rather than
 * caching it. The owner check and the chunk-edit check each let the hit proceed, and only when
 * both fail is the event cancelled and the shooter messaged.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedSkeletonHorseWithTrident implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedSkeletonHorseWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!(event.getDamager().getType().equals(EntityType.TRIDENT))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.SKELETON_HORSE))) {
            return;
        }
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!(pet.isTamed()) || pet.getOwner() == null) {
            return;
        }
        Trident damager = (Trident) event.getDamager();
        // Tridents thrown by drowned have a non-player shooter, so they are never blocked here.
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
            // The owner's name is passed as the message argument, and the wording comes from
            // whatever event.damage-tamed resolves to in Message.
            Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed",pet.getOwner().getName());
        }
    }
}
