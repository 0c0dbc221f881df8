/*
 * Cancels block breaking inside region chunks for players without access, reading the rules from
 * the chunk's own region configuration. A material is refused if it is not on the ignore list and
 * the material list either names it or holds "*". The action-bar message names the region rather
 * than an owner.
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
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockBreakRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreakRegion(BlockBreakEvent blockBreakEvent) {
        Chunk chunk = blockBreakEvent.getBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(blockBreakEvent.getPlayer(), chunk)) return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.block-break.enable")) return;
        // The material is the enum constant's name, for example "STONE", so list entries must
        // match it exactly, including case.
        String material = blockBreakEvent.getBlock().getType().toString();
        if (region.getStringList("prevent.block-break.ignore").contains(material)) return;
        if (region.getStringList("prevent.block-break.material").contains("*")) {
            blockBreakEvent.setCancelled(true);
            Message.sendActionBar(blockBreakEvent.getPlayer(), "event.block-break", chunkStorage.getRegionName(chunk));
        } else {
            // If the material is on neither list, the event passes through unchanged and no
            // message is sent.
            if (region.getStringList("prevent.block-break.material").contains(material)) {
                blockBreakEvent.setCancelled(true);
                Message.sendActionBar(blockBreakEvent.getPlayer(), "event.block-break", chunkStorage.getRegionName(chunk));
            }
        }
    }
}
