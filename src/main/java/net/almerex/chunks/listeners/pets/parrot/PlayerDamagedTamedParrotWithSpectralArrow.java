/*
 * Cancels spectral arrow damage to a tamed parrot shot by a player other than its owner, while
 * claim.protect-tamed-outside is true. The handler filters on the flag, damager type, victim type
 * and tamed state. It then uses the arrow's shooter for the ownership test, the chunk storage
 * lookup and the message sent when the hit is cancelled.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrotWithSpectralArrow implements Listener {
    public PlayerDamagedTamedParrotWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrotWithSpectralArrow(EntityDamageByEntityEvent event) {
        // The flag is tested first. With it false, no later test runs and every spectral arrow hit
        // goes through.
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        var damager = (SpectralArrow) event.getDamager();
        // Spectral arrows from dispensers or mobs, or with no shooter, fail this instanceof test
        // and keep their damage.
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
            // The handler runs at NORMAL priority, so a listener at HIGH or later still sees this
            // event and can change its cancelled state.
            Message.sendActionBar(((Player) damager.getShooter()), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
