/*
 * Cancels right-clicks on campfires in region chunks by players without access. The decision comes
 * from that chunk's region configuration, via the "CAMPFIRES" group entry. The refusal names the
 * region.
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

public class InteractCampFiresRegion implements Listener {
    /**
     * Set once per instance from the plugin's storage, which must already exist when the
     * constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractCampFiresRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractCampFiresRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        // Region membership gates this handler; the claimed-chunk campfire listener runs
        // independently on the same event.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (!Tag.CAMPFIRES.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        // Each region supplies its own prevent.interact section, looked up from the chunk.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) return;
        // An ignore entry beats a material entry. With "CAMPFIRES" in both lists, the click is
        // allowed.
        if (region.getStringList("prevent.interact.ignore").contains("CAMPFIRES")) return;
        if (!region.getStringList("prevent.interact.material").contains("CAMPFIRES")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
