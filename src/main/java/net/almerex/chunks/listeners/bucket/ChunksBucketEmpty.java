/*
 * Cancels pouring a bucket into a chunk that is protected or claimed when the player lacks access
 * there. It sends the "event.bucket-empty" action-bar notice naming the protected label or the
 * owner.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class ChunksBucketEmpty implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBucketEmpty(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEmptyClaimed(PlayerBucketEmptyEvent event) {
        // Access is judged by the chunk the liquid goes into.
        Chunk chunk = event.getBlock().getChunk();
        // The player is fetched from the event on each use instead of being stored in a local, but
        // it is the same player throughout.
        if (!chunkStorage.hasAccess(event.getPlayer(), chunk)) {
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(event.getPlayer(), "event.bucket-empty", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(event.getPlayer(), "event.bucket-empty", chunkStorage.getOwner(event.getBlock().getChunk()).getName());
            }
        }
    }
}
