/*
 * Stops players without access from emptying buckets in chunks that belong to a region, reading
 * that region's own configuration. The checks run in order: region present, player lacks access,
 * rule enabled, bucket not ignored. The event is then cancelled when the material list holds "*"
 * or the bucket's material name, and the region's name goes into the action-bar message.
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

public class BucketEmptyRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEmptyRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEmptyRegion(PlayerBucketEmptyEvent event) {
        // The chunk is where the liquid lands, so a border-crossing placement is judged by the
        // receiving side.
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        // Looked up per chunk, so different regions can carry different bucket rules. A missing
        // enable key reads as false.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.bucket-empty.enable"))
            return;
        String bucketType = event.getBucket().toString();
        if (region.getStringList("prevent.bucket-empty.ignore").contains(bucketType))
            return;
        // Ignore wins over "*". With material ["*"] and ignore [WATER_BUCKET], water is allowed
        // and a LAVA_BUCKET is cancelled.
        if (region.getStringList("prevent.bucket-empty.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.bucket-empty.material").contains(bucketType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-empty",chunkStorage.getRegionName(chunk));
        }
    }
}
