/*
 * Cancels arrow hits on a tamed skeleton horse when the arrow was shot by a player other than the
 * horse's owner, provided claim.protect-tamed-outside is on. The constructor registers the
 * handler, so creating an instance activates it. Checks run cheapest first: the setting, the
 * projectile type, the victim type, ownership, then the shooter.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedSkeletonHorseWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedSkeletonHorseWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithArrow(EntityDamageByEntityEvent event) {
        // A missing key reads as false in Bukkit configuration, so protection is off unless the
        // setting is present and true.
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!(event.getDamager().getType().equals(EntityType.ARROW))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.SKELETON_HORSE))) {
            return;
        }
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!(pet.isTamed()) || pet.getOwner() == null) {
            return;
        }
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from skeletons, dispensers or other non-player sources fail this test and are
        // left alone.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            // Shooters for whom hasChunkEdit returns true may damage the horse.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed",pet.getOwner().getName());
        }
    }
}
