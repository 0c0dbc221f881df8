/*
 * Cancels block breaking in protected or claimed chunks for players who lack access there. The
 * action-bar message names either the protected label from storage or the chunk owner's name.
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
import org.bukkit.event.block.BlockBreakEvent;

public class ChunksBlockBreak implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Creating the object is what activates it, because it registers itself with the plugin
     * manager here.
     */
    public ChunksBlockBreak(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreakClaimed(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        Player player = event.getPlayer();
        if (!chunkStorage.hasAccess(player, chunk)) {
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.block-break", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.block-break", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
