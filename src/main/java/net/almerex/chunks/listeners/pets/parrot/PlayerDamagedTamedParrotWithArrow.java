/*
 * Cancels arrow damage to a tamed parrot when the arrow was shot by a player other than the owner,
 * while claim.protect-tamed-outside is true. The flag, damager type, victim type and tamed state
 * are checked first. The arrow's shooter is then tested against the owner and the chunk storage
 * before the event is cancelled and the shooter is messaged.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrotWithArrow implements Listener {
    public PlayerDamagedTamedParrotWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrotWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (Arrow) event.getDamager();
        // An arrow with no shooter, or one shot by a dispenser or a mob, skips the block below, so
        // its damage stands.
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
            // Example: player A's arrow hits player B's tamed parrot and hasChunkEdit(A) is false.
            // The hit is cancelled, and A gets the message with B's name.
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
