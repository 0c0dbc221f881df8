/*
 * Cancels bone-meal growth that reaches into a claim the player has no access to, using the shared
 * "claimed" configuration. The chunk being judged starts as the fertilized block's chunk. It is
 * replaced by the chunk of any grown block that falls in a claim the player cannot use, so growth
 * spreading out of open land is caught too. Then the usual enable, ignore and material checks run,
 * and a refusal names the owner of the chosen chunk.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFertilizeEvent;

public class BlockFertilizeClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockFertilizeClaimed(Chunks plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockFertilizeClaimed(BlockFertilizeEvent blockFertilizeEvent) {
        Chunk chunk = blockFertilizeEvent.getBlock().getChunk();
        // Growth that spreads into a claim the player has no access to is judged by that claim.
        for (BlockState grown : blockFertilizeEvent.getBlocks())
            if (chunkStorage.isClaimed(grown.getChunk()) && !chunkStorage.hasAccess(blockFertilizeEvent.getPlayer(), grown.getChunk())) chunk = grown.getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        if (chunkStorage.hasAccess(blockFertilizeEvent.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.block-fertilize.enable")) return;
        // The material tested is still the fertilized block's own type, not the type of the grown
        // blocks, even after the chunk has been swapped.
        String material = blockFertilizeEvent.getBlock().getType().toString();
        if (claimed.getStringList("prevent.block-fertilize.ignore").contains(material)) return;
        if (claimed.getStringList("prevent.block-fertilize.material").contains("*")) {
            blockFertilizeEvent.setCancelled(true);
            Message.sendActionBar(blockFertilizeEvent.getPlayer(), "event.block-fertilize", chunkStorage.getOwner(chunk).getName());
        } else {
            if (claimed.getStringList("prevent.block-fertilize.material").contains(material)) {
                blockFertilizeEvent.setCancelled(true);
                Message.sendActionBar(blockFertilizeEvent.getPlayer(), "event.block-fertilize", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
