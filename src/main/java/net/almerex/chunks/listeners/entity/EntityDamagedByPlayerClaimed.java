/*
 * Cancels melee damage that a player deals to a non-player entity in a claimed chunk when the
 * player lacks access to that chunk and the target's type is not listed under "hostiles". The
 * checks return early in sequence, and a hit is cancelled only if every one of them passes. The
 * blocked player then sees an action-bar message that names the chunk owner.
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

public class EntityDamagedByPlayerClaimed implements Listener {
    public EntityDamagedByPlayerClaimed(Chunks plugin) {
        // Registration happens on construction, so creating an instance activates the handler.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByPlayer(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isClaimed(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Only direct player hits count here; projectiles have their own damager types and are
        // skipped.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        // The cast to Player is sound because the damager type was already checked to be PLAYER.
        if (Chunks.getChunkStorage().hasAccess((Player) event.getDamager(),event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Listed hostile types stay attackable even by players without access.
        if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
            return;
        }
        event.setCancelled(true);
        // The damager is told who owns the chunk through the owner-name message argument.
        Message.sendActionBar((Player) event.getDamager(),"event.damaged-by-player.claimed",Chunks.getChunkStorage().getOwner(event.getEntity().getLocation().getChunk()).getName());
    }
}
