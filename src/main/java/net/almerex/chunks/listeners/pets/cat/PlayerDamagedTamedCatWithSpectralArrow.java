/*
 * Cancels spectral-arrow damage to a tamed cat when a player other than the owner fired it, while
 * claim.protect-tamed-outside is on, and shows that player an action-bar message naming the owner.
 * Spectral arrows have their own EntityType, SPECTRAL_ARROW, so the ordinary-arrow listener's
 * ARROW type test never matches them.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedCatWithSpectralArrow implements Listener {
    public PlayerDamagedTamedCatWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedCatWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))return;
        if (!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed())return;
        SpectralArrow arrow = (SpectralArrow) event.getDamager();
        if (arrow.getShooter() instanceof Player) {
            if (arrow.getShooter() == null)return;
            if (pet.getOwner() == arrow.getShooter())return;
            // The chunk-edit test comes after the owner check, so the owner returns early whatever
            // this result is, and a true result for any other player lets the hit through.
            if (Chunks.getChunkStorage().hasChunkEdit((Player) arrow.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) arrow.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
