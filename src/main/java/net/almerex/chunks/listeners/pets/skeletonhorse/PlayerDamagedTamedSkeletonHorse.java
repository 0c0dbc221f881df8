/*
 * Cancels a player's melee hit on a tamed skeleton horse owned by someone else, and shows the
 * attacker the owner's name in the action bar. Early returns check the config option, the damager
 * and victim types, and whether the horse is tamed and has an owner. They then let the owner and
 * players with chunk edit through, so only a hit that passes every test is cancelled.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedSkeletonHorse implements Listener {
    public PlayerDamagedTamedSkeletonHorse(Chunks plugin) {
        // Registering here means constructing the listener is all it takes to make it active.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedSkeletonHorse(EntityDamageByEntityEvent event) {
        // Protection is off unless this option, true in a new config.yml, is true.
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        } else if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        } else if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE)) {
            return;
        } else {
            Player player = (Player) event.getDamager();
            SkeletonHorse pet = (SkeletonHorse) event.getEntity();
            if (!pet.isTamed() || pet.getOwner() == null) {
                return;
            } else if (pet.getOwner() == player) {
                return;
            } else if (Chunks.getChunkStorage().hasChunkEdit(player)) {
                return;
            } else {
                // Example: B hits A's tamed horse and the chunk storage reports no chunk edit for
                // B, so the damage is cancelled and B sees A's name.
                event.setCancelled(true);
                Message.sendActionBar(player, "event.damaged.tamed",pet.getOwner().getName());
            }
        }
    }
}
