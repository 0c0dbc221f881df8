/*
 * Stops a player from leashing an entity that stands in a chunk they may not use, and tells them
 * why on the action bar. The chunk comes from the leashed entity's position, not the player's, and
 * ChunkStorage decides access, protection and ownership.
 */
package net.almerex.chunks.listeners.leash;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerLeashEntityEvent;

public class ChunksPlayerLeashEntity implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksPlayerLeashEntity(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onChunksPlayerLeashEntity(PlayerLeashEntityEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        Player player = event.getPlayer();
        if (!chunkStorage.hasAccess(player,chunk)) {
            // Protection is checked before ownership, so a chunk that is both shows the protected
            // text rather than an owner name; a chunk that is neither lets the leash go ahead.
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player,"event.leash",chunkStorage.getProtected());
            } else {
                if (chunkStorage.isClaimed(chunk)) {
                    event.setCancelled(true);
                    Message.sendActionBar(player,"event.leash",chunkStorage.getOwner(chunk).getName());
                }
            }
        }
    }
}
