/*
 * Extends the tamed-wolf protection to spectral arrows fired by players. With
 * claim.protect-tamed-outside on, a hit from a shooter who neither owns the wolf nor has chunk
 * edit in the chunk storage is cancelled. That shooter is then told, through an action bar
 * message, whose wolf it is, and the constructor hooks the listener into the plugin manager.
 */
package net.almerex.chunks.listeners.pets.wolf;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedWolfWithSpectralArrow implements Listener {
    public PlayerDamagedTamedWolfWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedWolfWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        // Spectral arrows have their own entity type, apart from EntityType.ARROW, so the arrow
        // listener never sees them and this separate check covers them.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))
            return;
        if (!event.getEntity().getType().equals(EntityType.WOLF))
            return;
        Wolf pet = (Wolf) event.getEntity();
        if (!pet.isTamed())
            return;
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            // The shot is let through when getOwner returns the very player object that fired it.
            if (pet.getOwner() == damager.getShooter())
                return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
