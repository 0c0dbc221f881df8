/*
 * Cancels spectral-arrow damage to non-player entities in claimed chunks when the shooter is a
 * player without access to that chunk and the target's type is not listed under "hostiles". Every
 * event passes through the same early-return chain, and most hits leave at the chunk or
 * damager-type check. A cancelled hit shows the shooter an action-bar message that names the
 * chunk's owner.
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

public class EntityDamagedBySpectralArrowClaimed implements Listener {
    public EntityDamagedBySpectralArrowClaimed(Chunks plugin) {
        // Creating the object registers its handler with the plugin manager, with no further setup
        // needed.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedBySpectralArrow(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isClaimed(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // SPECTRAL_ARROW is its own entity type, separate from ARROW, so only spectral arrows
        // reach the code below.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        // Spectral arrows shot by mobs or dispensers keep their damage.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()),event.getEntity().getLocation().getChunk())) {
                return;
            }
            // With "SKELETON" in the "hostiles" list, for example, a skeleton here can be shot
            // even by a player without access.
            if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
                return;
            }
            event.setCancelled(true);
            // The owner's name is passed into the claimed-chunk message.
            Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-spectral-arrow.claimed",Chunks.getChunkStorage().getOwner(event.getEntity().getLocation().getChunk()).getName());
        }
    }
}
