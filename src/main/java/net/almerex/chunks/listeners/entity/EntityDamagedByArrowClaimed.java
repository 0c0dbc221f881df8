/*
 * Blocks arrow damage that players deal to non-player, non-hostile entities standing in claimed
 * chunks they have no access to. Bukkit calls the handler for every entity-on-entity hit, so cheap
 * checks on the chunk, the projectile type and the target run first and return early. Only an
 * arrow shot by a player reaches the access lookup. A denied hit is cancelled, and the shooter
 * gets an action-bar message naming the chunk owner.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedByArrowClaimed implements Listener {
    public EntityDamagedByArrowClaimed(Chunks plugin) {
        // Registering here means constructing the listener is enough to make it receive events.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    /**
     * At NORMAL priority, listeners at HIGH, HIGHEST or MONITOR run later and can still see or
     * change the cancellation.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByArrow(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isClaimed(event.getEntity().getLocation().getChunk())) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        // The config's "hostiles" list is matched against the target's entity type as a string, so
        // with "ZOMBIE" listed, an arrow hitting a zombie here is never cancelled.
        if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
            return;
        }
        Arrow damager = (Arrow) event.getDamager();
        // Arrows with a non-player shooter, such as a skeleton or a dispenser, are left alone.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (!Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()), event.getEntity().getLocation().getChunk())) {
                event.setCancelled(true);
                // The owner's name is passed as the message argument.
                Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-arrow.claimed",Chunks.getChunkStorage().getOwner(event.getEntity().getLocation().getChunk()).getName());
            }
        }
    }
}
