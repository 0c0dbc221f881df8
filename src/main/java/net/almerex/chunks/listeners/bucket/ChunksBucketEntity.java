/*
 * Cancels catching a mob in a bucket when the mob is in a protected or claimed chunk the player
 * cannot access. The player is told why on the action bar.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEntityEvent;

public class ChunksBucketEntity implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBucketEntity(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEntityClaimed(PlayerBucketEntityEvent event) {
        // The mob's chunk decides access, so a player reaching from an accessible chunk into a
        // claimed one is still refused.
        Chunk chunk = event.getEntity().getChunk();
        if (!chunkStorage.hasAccess(event.getPlayer(), chunk)) {
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(event.getPlayer(), "event.bucket-entity", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                // getOwner is called only after isClaimed has returned true for this same entity
                // chunk.
                Message.sendActionBar(event.getPlayer(), "event.bucket-entity", chunkStorage.getOwner(event.getEntity().getChunk()).getName());
            }
        }
    }
}
