/*
 * Cancels block placing in claimed chunks for players without access, driven by the shared
 * "claimed" configuration. The placed block's chunk decides the claim, and its material is checked
 * against the ignore list first, then the material list or "*". A refusal shows an action-bar
 * message naming the chunk owner.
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

public class BlockPlaceClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Registering in the constructor means that creating the object is enough to activate it; each
     * instance created adds another registered handler.
     */
    public BlockPlaceClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlaceClaimed(BlockPlaceEvent blockPlaceEvent) {
        // getBlock here is the block being placed, so its chunk and type are those of the new
        // block, not the block it was placed against.
        Chunk chunk = blockPlaceEvent.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        if (chunkStorage.hasAccess(blockPlaceEvent.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.block-place.enable")) return;
        String material = blockPlaceEvent.getBlock().getType().toString();
        if (claimed.getStringList("prevent.block-place.ignore").contains(material)) return;
        if (claimed.getStringList("prevent.block-place.material").contains("*")) {
            blockPlaceEvent.setCancelled(true);
            Message.sendActionBar(blockPlaceEvent.getPlayer(), "event.block-place", chunkStorage.getOwner(chunk).getName());
        } else {
            if (claimed.getStringList("prevent.block-place.material").contains(material)) {
                blockPlaceEvent.setCancelled(true);
                Message.sendActionBar(blockPlaceEvent.getPlayer(), "event.block-place", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
