/*
 * Stops snowball damage to a tamed skeleton horse when the snowball came from a player who is not
 * the owner, and tells the thrower the owner's name in the action bar. A single handler filters
 * the event through nested early returns: the config option, the SNOWBALL damager type, the
 * SKELETON_HORSE victim, whether the horse is tamed and owned, and then who threw the snowball.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedSkeletonHorseWithSnowball implements Listener {
    public PlayerDamagedTamedSkeletonHorseWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedSkeletonHorseWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        } else if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        } else if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE)) {
            return;
        } else {
            // Both type checks have already passed at this point, so this cast and the Snowball
            // cast below cannot fail.
            SkeletonHorse pet = (SkeletonHorse) event.getEntity();
            if (!pet.isTamed() || pet.getOwner() == null) {
                return;
            } else {
                Snowball damager = (Snowball) event.getDamager();
                if (damager.getShooter() instanceof Player) {
                    if (damager.getShooter() == null) {
                        return;
                    } else if (pet.getOwner() == damager.getShooter()) {
                        // The owner is compared with the thrower by reference, and a match lets an
                        // owner hit their own pet without being stopped.
                        return;
                    } else if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                        return;
                    } else {
                        event.setCancelled(true);
                        Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed",pet.getOwner().getName());
                    }
                }
            }
        }
    }
}
