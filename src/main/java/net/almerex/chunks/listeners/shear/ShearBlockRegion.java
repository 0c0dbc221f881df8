/*
 * Cancels a player's shearing of a block in a chunk that lies in a region, when the player lacks
 * access and that region's own settings forbid the block type. The action bar shows the region's
 * name rather than an owner. Checks exit early in a fixed order: region membership, access, enable
 * flag, ignore list, then material list.
 */
package net.almerex.chunks.listeners.shear;

import io.papermc.paper.event.block.PlayerShearBlockEvent;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class ShearBlockRegion implements Listener {
    /**
     * Fetched once at construction, so Chunks must supply its storage before this listener is
     * created.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ShearBlockRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearBlockRegion(PlayerShearBlockEvent event) {
        var chunk = event.getBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.shear-block.enable")) {
            return;
        }
        var blockType = event.getBlock().getType().toString();
        if (region.getStringList("prevent.shear-block.ignore").contains(blockType)) {
            return;
        }
        // "*" matches any type not already excused by the ignore list; otherwise the enum name
        // must match exactly, so a lowercase entry such as pumpkin never matches PUMPKIN.
        if (region.getStringList("prevent.shear-block.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.shear-block", chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.shear-block.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.shear-block", chunkStorage.getRegionName(chunk));
        }
    }
}
