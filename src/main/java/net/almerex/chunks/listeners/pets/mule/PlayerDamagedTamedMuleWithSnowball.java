/*
 * Blocks snowball hits on a tamed mule thrown by a player who is not its owner, while
 * claim.protect-tamed-outside is true. After the flag, type and tamed checks, the snowball's
 * shooter is treated as the attacker. An owner's own snowballs are let through, as are throwers
 * for whom the chunk storage reports a chunk edit. Any other hit is cancelled and the thrower is
 * messaged.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedMuleWithSnowball implements Listener {
    public PlayerDamagedTamedMuleWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedMuleWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.MULE)) {
            return;
        }
        var pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // This cast is valid only because the type check above matched SNOWBALL.
        var damager = (Snowball) event.getDamager();
        // Snowballs from a dispenser, from a mob or with no shooter skip the block below, so their
        // hits are never cancelled here.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
