/*
 * Cancels spectral-arrow damage to a tamed llama while "claim.protect-tamed-outside" is enabled.
 * The hit is cancelled only if the arrow was shot by a player who is neither the llama's owner nor
 * holds chunk edit. Spectral arrows carry their own EntityType, separate from ARROW, which is why
 * they need this separate listener. If the shooter is not a Player, the instanceof test fails and
 * the damage proceeds unchanged.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedLlamaWithSpectralArrow implements Listener {
    public PlayerDamagedTamedLlamaWithSpectralArrow(Chunks plugin) {
        // Registering in the constructor turns this protection on as soon as the listener is
        // created.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedLlamaWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")){
            return;
        }
        // A plain arrow has type ARROW, so it is rejected here and handled by the arrow listener.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) {
            return;
        }
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        // Every later step sits inside this check for a player shooter, so non-player shooters
        // never reach the cancel.
        if (damager.getShooter() instanceof Player){
            if (damager.getShooter() == null) {
                return;
            }
            // When the owner is the shooter, the shot is allowed.
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            // The shooter receives the owner's name on the action bar.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
