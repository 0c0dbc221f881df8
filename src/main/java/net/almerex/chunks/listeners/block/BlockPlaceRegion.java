/*
 * Cancels block placing inside region chunks for players without access, using the chunk's own
 * region configuration. The checks run in order: region, access, enable flag, ignore list, then
 * the material list or "*". Placement is refused only when all of them point to blocking, and the
 * action-bar message then names the region.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockPlaceRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlaceRegion(BlockPlaceEvent blockPlaceEvent) {
        Chunk chunk = blockPlaceEvent.getBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(blockPlaceEvent.getPlayer(), chunk)) return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        // With no enable key in this region's configuration, getBoolean gives false and placing is
        // left alone for that region.
        if (!region.getBoolean("prevent.block-place.enable")) return;
        String material = blockPlaceEvent.getBlock().getType().toString();
        if (region.getStringList("prevent.block-place.ignore").contains(material)) return;
        if (region.getStringList("prevent.block-place.material").contains("*")) {
            blockPlaceEvent.setCancelled(true);
            Message.sendActionBar(blockPlaceEvent.getPlayer(), "event.block-place", chunkStorage.getRegionName(chunk));
        } else {
            if (region.getStringList("prevent.block-place.material").contains(material)) {
                // Both branches send the same message key, "event.block-place", so players see one
                // text whether the wildcard or an exact material caused the refusal.
                blockPlaceEvent.setCancelled(true);
                Message.sendActionBar(blockPlaceEvent.getPlayer(), "event.block-place", chunkStorage.getRegionName(chunk));
            }
        }
    }
}
