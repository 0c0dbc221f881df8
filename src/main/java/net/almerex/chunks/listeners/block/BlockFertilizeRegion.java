/*
 * Cancels fertilizing inside region chunks for players without access, using the rules of the
 * chunk's own region. Only the fertilized block's chunk is considered; the blocks the growth would
 * produce are not looked at here. A material is refused if it is not ignored and the material list
 * names it or holds "*". The action-bar message names the region.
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
import org.bukkit.event.block.BlockFertilizeEvent;

public class BlockFertilizeRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockFertilizeRegion(Chunks plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockFertilizeRegion(BlockFertilizeEvent blockFertilizeEvent) {
        Chunk chunk = blockFertilizeEvent.getBlock().getChunk();
        // Unlike the claim variant, there is no scan of grown blocks, so this chunk comes straight
        // from the clicked block.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(blockFertilizeEvent.getPlayer(), chunk)) return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.block-fertilize.enable")) return;
        String material = blockFertilizeEvent.getBlock().getType().toString();
        if (region.getStringList("prevent.block-fertilize.ignore").contains(material)) return;
        // Each list is read from the configuration again at every check rather than cached, so
        // edits to the loaded configuration take effect on the next event.
        if (region.getStringList("prevent.block-fertilize.material").contains("*")) {
            blockFertilizeEvent.setCancelled(true);
            Message.sendActionBar(blockFertilizeEvent.getPlayer(), "event.block-fertilize", chunkStorage.getRegionName(chunk));
        } else {
            if (region.getStringList("prevent.block-fertilize.material").contains(material)) {
                blockFertilizeEvent.setCancelled(true);
                Message.sendActionBar(blockFertilizeEvent.getPlayer(), "event.block-fertilize", chunkStorage.getRegionName(chunk));
            }
        }
    }
}
