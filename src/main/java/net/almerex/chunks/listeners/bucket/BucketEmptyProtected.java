/*
 * Cancels emptying a bucket into a protected chunk by a player without access there, when the
 * protected configuration blocks every bucket or this bucket's material, and shows the player the
 * reason on the action bar.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BucketEmptyProtected implements Listener {
    /**
     * Fetched once at construction, so the shared storage must already exist.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEmptyProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBucketEmptyProtected(PlayerBucketEmptyEvent event) {
        // Only the chunk the liquid goes into is checked.
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        if (config.getBoolean("bucket-empty.*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty.protected");
        } else if (config.getBoolean("bucket-empty." + event.getBucket())) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty.protected");
        }
    }
}
