/*
 * Cancels trident damage to a tamed parrot when a player other than the owner threw the trident,
 * while claim.protect-tamed-outside is true. After the flag, type and tamed checks, the trident's
 * shooter is treated as the attacker. Owners and players with a chunk edit pass, and any other hit
 * is cancelled with a message naming the owner.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrotWithTrident implements Listener {
    public PlayerDamagedTamedParrotWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrotWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only entities of type TRIDENT reach the Trident cast below.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (Trident) event.getDamager();
        // A trident with no shooter, or one thrown by a mob, fails this test and keeps its damage.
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
            // The owner's name is passed to the message so the thrower learns whose parrot is
            // protected.
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
