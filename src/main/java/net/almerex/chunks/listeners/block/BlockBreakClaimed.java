/*
 * Cancels block breaking in claimed chunks for players without access, driven by the shared
 * "claimed" configuration. The block's chunk decides ownership, and the block's material name is
 * matched against the ignore and material lists. A "*" entry blocks every material that is not
 * ignored. A refusal shows an action-bar message naming the chunk owner.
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

public class BlockBreakClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockBreakClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreakClaimed(BlockBreakEvent blockBreakEvent) {
        Chunk chunk = blockBreakEvent.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        if (chunkStorage.hasAccess(blockBreakEvent.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        // getBoolean returns false for a missing key, so an absent enable entry leaves breaking
        // unrestricted in every claim.
        if (!claimed.getBoolean("prevent.block-break.enable")) return;
        String material = blockBreakEvent.getBlock().getType().toString();
        if (claimed.getStringList("prevent.block-break.ignore").contains(material)) return;
        // Wildcard case: with material ["*"] and an empty ignore list, any broken block in the
        // claim is refused.
        if (claimed.getStringList("prevent.block-break.material").contains("*")) {
            blockBreakEvent.setCancelled(true);
            Message.sendActionBar(blockBreakEvent.getPlayer(), "event.block-break", chunkStorage.getOwner(chunk).getName());
        } else {
            if (claimed.getStringList("prevent.block-break.material").contains(material)) {
                blockBreakEvent.setCancelled(true);
                Message.sendActionBar(blockBreakEvent.getPlayer(), "event.block-break", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
