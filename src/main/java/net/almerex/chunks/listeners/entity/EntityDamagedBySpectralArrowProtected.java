/*
 * Cancels spectral-arrow damage to non-player, non-hostile entities in protected chunks when the
 * shooter is a player lacking access. The checks run in this order: chunk protected, damager a
 * spectral arrow, target not a player, shooter a player without access, and target type not in
 * "hostiles". A cancelled hit sends the shooter a fixed action-bar message.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedBySpectralArrowProtected implements Listener {
    public EntityDamagedBySpectralArrowProtected(Chunks plugin) {
        // Construction registers the listener, so the handler is live as soon as the object
        // exists.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedBySpectralArrow(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isProtected(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Plain arrows use a different entity type and do not pass this check.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        // Only player-shot spectral arrows are restricted.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()),event.getEntity().getLocation().getChunk())) {
                return;
            }
            // The "hostiles" config list exempts matching target types from this protection.
            if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
                return;
            }
            event.setCancelled(true);
            // The protected-chunk message takes no owner argument.
            Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-spectral-arrow.protected");
        }
    }
}
