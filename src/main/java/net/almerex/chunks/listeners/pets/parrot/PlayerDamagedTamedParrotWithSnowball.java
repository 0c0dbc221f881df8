/*
 * Blocks snowball hits on a tamed parrot thrown by a player who is not its owner, while
 * claim.protect-tamed-outside is true. After the flag, type and tamed checks, the snowball's
 * shooter is treated as the attacker. The owner and throwers with a chunk edit are let through.
 * Any other thrower has the hit cancelled and is sent a message naming the owner.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrotWithSnowball implements Listener {
    public PlayerDamagedTamedParrotWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrotWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // This cast is valid only because the type check above matched SNOWBALL.
        var damager = (Snowball) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            // The owner's own snowballs pass. The comparison uses ==, so the owner must be the
            // same object as the thrower.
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
