/*
 * Cancels trident damage to a tamed mule when the trident was thrown by a player other than the
 * owner, while claim.protect-tamed-outside is true. After the flag, type and tamed checks, the
 * trident's shooter is treated as the attacker. Owners and players for whom the chunk storage
 * reports a chunk edit pass, and other hits are cancelled with a message.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedMuleWithTrident implements Listener {
    public PlayerDamagedTamedMuleWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedMuleWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only entities of type TRIDENT reach the Trident cast below.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.MULE)) {
            return;
        }
        var pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (Trident) event.getDamager();
        // A trident thrown by a mob, or one with no shooter, fails this test and keeps its damage.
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
            // The owner's name is passed to the message so the thrower learns whose mule is
            // protected.
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
