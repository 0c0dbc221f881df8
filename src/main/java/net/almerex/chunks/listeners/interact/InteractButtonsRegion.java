/*
 * Cancels right-clicks on buttons in region chunks by players without access. The chunk's region
 * configuration decides, using the group name "BUTTONS". The refusal names the region.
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

public class InteractButtonsRegion implements Listener {
    /**
     * Evaluated when the listener is constructed, so the chunk storage must already exist.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractButtonsRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractButtonRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        // This is gated on region membership, so it is checked separately from the claimed-chunk
        // button listener.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (!Tag.BUTTONS.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) return;
        if (region.getStringList("prevent.interact.ignore").contains("BUTTONS")) return;
        // Both lists must be consulted in this order. Ignore blocks cancellation first; then the
        // material list must name "BUTTONS" explicitly, and a "*" entry alone does not count here.
        if (!region.getStringList("prevent.interact.material").contains("BUTTONS")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
