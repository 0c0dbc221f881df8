/*
 * The handler leaves the event alone at the first test that fails (a target, a claimed chunk, a
 * player target, a mob type not marked hostile in config.yml, the player lacking access), and
 * cancels the targeting only when every test passes.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

/**
 * Stops non-hostile mobs in a claimed chunk from targeting players who lack access there.
 */
public class EntityTargetClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityTargetClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityTargetClaimed(EntityTargetEvent event) {
        // The claim checked is the one the mob stands in, not the target's chunk.
        var chunk = event.getEntity().getChunk();
        // This must run before the target's type is read below, since a null target would throw
        // there.
        if (event.getTarget() == null)return;
        if (!chunkStorage.isClaimed(chunk))return;
        if (!event.getTarget().getType().equals(EntityType.PLAYER))return;
        // A type with no is-hostile entry reads false, so it is treated as non-hostile; ZOMBIE
        // defaults to true and may always target.
        if (Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        // The PLAYER type check above is what makes this cast succeed.
        var player = (Player) event.getTarget();
        if (chunkStorage.hasAccess(player,chunk))return;
        event.setCancelled(true);
    }
}
