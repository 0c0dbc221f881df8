/*
 * Blocks bone-meal growth that would spread into protected or claimed chunks the fertilizing
 * player lacks access to. Each block the event would change is checked against ChunkStorage by its
 * own chunk, so growth reaching across a chunk border is judged for each affected chunk. A single
 * blocked block cancels the whole event.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFertilizeEvent;

public class ChunksBlockFertilize implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBlockFertilize(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockFertilizeClaimed(BlockFertilizeEvent event) {
        // The loop does not stop after cancelling, so every blocked block sends its own action-bar
        // notice. For example, three grown blocks in a claimed neighbour chunk produce three
        // messages.
        for (BlockState grown : event.getBlocks()) {
            Chunk chunk = grown.getChunk();
            Player player = event.getPlayer();
            // A block in an accessible chunk is passed over, and the next one is examined.
            if (chunkStorage.hasAccess(player, chunk)) {
                continue;
            } else {
                if (chunkStorage.isProtected(chunk)) {
                    event.setCancelled(true);
                    Message.sendActionBar(player, "event.block-fertilize", chunkStorage.getProtected());
                } else if (chunkStorage.isClaimed(chunk)) {
                    event.setCancelled(true);
                    Message.sendActionBar(player, "event.block-fertilize", chunkStorage.getOwner(chunk).getName());
                }
            }
        }
    }
}
