/*
 * Cancels melee damage from players without access to non-player, non-hostile entities in
 * protected chunks. Each check returns early, and only a hit that passes all of them is cancelled,
 * after which the player sees a fixed action-bar message. The hostiles test runs before the access
 * lookup, while the claimed-chunk listener runs them the other way round; the outcome is the same.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedByPlayerProtected implements Listener {
    public EntityDamagedByPlayerProtected(Chunks plugin) {
        // Constructing the listener subscribes it to events for the given plugin.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByPlayer(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isProtected(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // A projectile hit carries the projectile as damager, so it never passes this check.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
            return;
        }
        // The cast is valid because the damager was confirmed to be a player above.
        if (Chunks.getChunkStorage().hasAccess((Player) event.getDamager(),event.getEntity().getLocation().getChunk())) {
            return;
        }
        event.setCancelled(true);
        // The protected-chunk message has no owner argument.
        Message.sendActionBar((Player) event.getDamager(),"event.damaged-by-player.protected");
    }
}
