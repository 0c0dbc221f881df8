/*
 * Stops players without access from filling buckets in chunks that have a region, reading that
 * region's own configuration. The checks run in order: region present, player lacks access, rule
 * enabled, block not ignored. The event is cancelled when the material list holds "*" or the
 * block's material name, and the region's name appears in the action-bar message.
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
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketFillRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketFillRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketFillRegion(PlayerBucketFillEvent event) {
        // The region and the access check are both resolved from the clicked block's chunk.
        Chunk chunk = event.getBlockClicked().getChunk();
        if (!chunkStorage.hasRegion(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        // Each region carries its own bucket-fill section. A missing enable key reads as false and
        // allows filling.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.bucket-fill.enable"))
            return;
        String blockType = event.getBlock().getType().toString();
        if (region.getStringList("prevent.bucket-fill.ignore").contains(blockType))
            return;
        // Entries are block material names. Material [LAVA] blocks scooping lava, and an ignore
        // entry overrides "*".
        if (region.getStringList("prevent.bucket-fill.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.bucket-fill.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill",chunkStorage.getRegionName(chunk));
        }
    }
}
