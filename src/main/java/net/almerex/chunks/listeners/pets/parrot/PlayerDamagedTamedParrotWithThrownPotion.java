/*
 * Cancels splash potion damage to a tamed parrot when the thrower is a player other than the
 * owner, while claim.protect-tamed-outside is true. The handler checks the flag, damager type,
 * victim type and tamed state. It then casts the thrower once and uses that player for the owner
 * test, the chunk storage lookup and the message.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrotWithThrownPotion implements Listener {
    public PlayerDamagedTamedParrotWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrotWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only entities of type SPLASH_POTION match here, and the ThrownPotion cast below depends
        // on this check.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (ThrownPotion) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            var player = (Player) damager.getShooter();
            // A potion thrown by the owner is let through. The comparison uses ==, so the owner
            // must be the same object as the thrower.
            if (pet.getOwner() == player) {
                return;
            }
            if (Chunks.getChunkStorage().hasChunkEdit(player)) {
                return;
            }
            event.setCancelled(true);
            // Example: player A splashes player B's tamed parrot and hasChunkEdit(A) is false. The
            // event is cancelled, and A gets the message with B's name.
            Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
