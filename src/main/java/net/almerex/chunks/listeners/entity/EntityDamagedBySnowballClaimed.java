/*
 * Stops snowball damage that players deal to non-player entities in claimed chunks they cannot
 * access, unless the target's type is in the "hostiles" list. The checks run in order: the chunk
 * is claimed, the damager is a snowball, the target is not a player, the thrower is a player
 * without access, and the type is not hostile. A blocked hit is cancelled, and the thrower sees an
 * action-bar message with the owner's name.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedBySnowballClaimed implements Listener {
    public EntityDamagedBySnowballClaimed(Chunks plugin) {
        // The constructor registers the listener, so a single instantiation makes it active.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedBySnowball(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isClaimed(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Every other damager type returns here, leaving it to the other listeners.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        // Snowballs thrown at players are not handled by this listener.
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Snowball damager = (Snowball) event.getDamager();
        // Snowballs from non-player sources, such as snow golems or dispensers, are not
        // restricted.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()),event.getEntity().getLocation().getChunk())) {
                return;
            }
            // Hostile types named in the config can always be hit.
            if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
                return;
            }
            event.setCancelled(true);
            // The owner's name is supplied as the argument of the claimed-chunk message.
            Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-snowball.claimed",Chunks.getChunkStorage().getOwner(event.getEntity().getLocation().getChunk()).getName());
        }
    }
}
