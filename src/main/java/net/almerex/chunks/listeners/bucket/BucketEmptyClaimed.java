/*
 * Stops players without access from emptying buckets into claimed chunks, using the shared
 * "claimed" configuration rather than a per-chunk one. The handler returns early in a fixed order:
 * unclaimed chunk, player has access, rule disabled, bucket on the ignore list. Past those checks
 * it cancels only when the material list holds "*" or the bucket's name, and the action-bar
 * message carries the chunk owner's name.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BucketEmptyClaimed implements Listener {
    /**
     * Taken once when the listener is built, so every event uses that same storage object.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEmptyClaimed(Chunks plugin) {
        // Building the listener is what turns it on. A second instance registers a second handler,
        // and each blocked event then sends two messages.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        // The chunk is the one the liquid goes into, so emptying across a chunk border is judged
        // by that side, not the clicked one.
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        // One section covers every claimed chunk. A missing enable key reads as false, which
        // leaves buckets unrestricted.
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.bucket-empty.enable"))
            return;
        // Buckets are matched by material name. With material [WATER_BUCKET] and an empty ignore
        // list, emptying a LAVA_BUCKET passes untouched.
        String bucketType = event.getBucket().toString();
        if (claimed.getStringList("prevent.bucket-empty.ignore").contains(bucketType))
            return;
        // The ignore check above has already run, so material ["*"] with ignore [LAVA_BUCKET]
        // still allows lava.
        if (claimed.getStringList("prevent.bucket-empty.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty",chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.bucket-empty.material").contains(bucketType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty",chunkStorage.getOwner(chunk).getName());
        }
    }
}
