/*
 * Cancels block placing when the placed block's chunk is protected or claimed and the player has
 * no access to it. It then tells the player why through the action bar, using the
 * "event.block-place" message key.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class ChunksBlockPlace implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBlockPlace(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlaceClaimed(BlockPlaceEvent event) {
        // The chunk of the placed block decides, not the chunk the player stands in, so placing
        // across a chunk border is judged by the target.
        Chunk chunk = event.getBlock().getChunk();
        Player player = event.getPlayer();
        if (!chunkStorage.hasAccess(player, chunk)) {
            // Protected is checked first, so its message wins when a chunk is both. Chunks that
            // are neither are not touched by this handler.
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.block-place", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.block-place", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
