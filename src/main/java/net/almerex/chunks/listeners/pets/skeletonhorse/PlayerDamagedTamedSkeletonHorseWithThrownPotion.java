/*
 * Cancels splash-potion damage to a tamed skeleton horse when the potion was thrown by a player
 * who is not the owner, and shows the thrower the owner's name in the action bar. Nested early
 * returns test the config option, the SPLASH_POTION damager type, the SKELETON_HORSE victim,
 * whether the horse is tamed and owned, and whether a player threw the potion. The owner and
 * players with chunk edit are let through.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedSkeletonHorseWithThrownPotion implements Listener {
    public PlayerDamagedTamedSkeletonHorseWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedSkeletonHorseWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        } else if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            // Only SPLASH_POTION damagers reach the ThrownPotion cast below, so that cast cannot
            // fail.
            return;
        } else if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE)) {
            return;
        } else {
            SkeletonHorse pet = (SkeletonHorse) event.getEntity();
            if (!pet.isTamed() || pet.getOwner() == null) {
                return;
            } else {
                ThrownPotion damager = (ThrownPotion) event.getDamager();
                if (damager.getShooter() instanceof Player) {
                    if (damager.getShooter() == null) {
                        return;
                    } else {
                        // The shooter is cast once here and reused for the owner check, the
                        // chunk-edit check and the message.
                        Player player = (Player) damager.getShooter();
                        if (pet.getOwner() == player) {
                            return;
                        } else if (Chunks.getChunkStorage().hasChunkEdit(player)) {
                            return;
                        } else {
                            // Example: B's splash potion damages A's tamed horse and B lacks chunk
                            // edit, so this hit is cancelled and B sees A's name.
                            event.setCancelled(true);
                            Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
                        }
                    }
                }
            }
        }
    }
}
