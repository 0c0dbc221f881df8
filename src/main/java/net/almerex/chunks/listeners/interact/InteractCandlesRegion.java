/*
 * Cancels right-clicks on candles in region chunks by players without access. Each chunk's region
 * configuration decides, using the "CANDLES" group entry. The refusal names the region.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.Tag;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractCandlesRegion implements Listener {
    /**
     * Read at construction time, so the storage must exist before this listener is instantiated.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractCandlesRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractCandlesRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        // This is gated on region membership rather than claim status, and runs alongside the
        // claimed-chunk candle listener.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (!Tag.CANDLES.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        // The configuration is looked up per chunk, so regions can differ in whether candles are
        // protected.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) return;
        // If the ignore list or the material list is missing, it reads as empty. A region without
        // a material list therefore never cancels here.
        if (region.getStringList("prevent.interact.ignore").contains("CANDLES")) return;
        if (!region.getStringList("prevent.interact.material").contains("CANDLES")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
