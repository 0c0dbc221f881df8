/*
 * Cancels spectral-arrow damage that a player does to someone else's tamed skeleton horse when
 * claim.protect-tamed-outside is on. It matches only the SPECTRAL_ARROW entity type, so plain
 * arrows are ignored by this handler. The constructor registers the listener with the plugin's
 * manager.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedSkeletonHorseWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedSkeletonHorseWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // The type test comes before the cast below, which keeps the SpectralArrow cast from
        // failing on any other damager.
        if (!(event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.SKELETON_HORSE))) {
            return;
        }
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!(pet.isTamed()) || pet.getOwner() == null) {
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            // Example: player A shoots B's tamed horse; if hasChunkEdit(A) is false the damage is
            // cancelled and A sees B's name, and if it is true the hit lands.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed",pet.getOwner().getName());
        }
    }
}
