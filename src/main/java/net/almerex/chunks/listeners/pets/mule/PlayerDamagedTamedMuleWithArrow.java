/*
 * Cancels arrow damage to a tamed mule when the arrow was shot by a player other than the owner,
 * while claim.protect-tamed-outside is true. The handler first filters on the flag, damager type,
 * victim type and tamed state. It then treats the arrow's shooter as the attacker for the
 * ownership test, the chunk storage lookup and the message.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedMuleWithArrow implements Listener {
    public PlayerDamagedTamedMuleWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedMuleWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.MULE)) {
            return;
        }
        var pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (Arrow) event.getDamager();
        // An arrow from a dispenser or a mob, or one with no shooter, fails this instanceof test.
        // Its damage is then left alone by this handler.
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
            // Example: player A's arrow hits player B's tamed mule and hasChunkEdit(A) is false.
            // The hit is cancelled, and A is sent the message with B's name.
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
