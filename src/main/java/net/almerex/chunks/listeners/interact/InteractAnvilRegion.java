/*
 * Cancels right-clicks on anvils inside region chunks by players without access. The rule is the
 * same as for claimed chunks, but each chunk's own region configuration decides. The refusal
 * message names the region rather than an owner.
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

public class InteractAnvilRegion implements Listener {
    /**
     * Resolved at construction time, so storage has to be set up before any listener instance is
     * created.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractAnvilRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractAnvilRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        // This uses hasRegion, not isClaimed, so it is evaluated separately from the claimed-chunk
        // anvil listener on the same event.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (!Tag.ANVIL.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        // The region's configuration comes from the chunk itself, so different regions can set
        // different prevent.interact values.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        // A missing key reads as false and a missing list as empty, so a region with no prevent
        // section never cancels.
        if (!region.getBoolean("prevent.interact.enable")) return;
        if (region.getStringList("prevent.interact.ignore").contains("ANVIL")) return;
        if (!region.getStringList("prevent.interact.material").contains("ANVIL")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
