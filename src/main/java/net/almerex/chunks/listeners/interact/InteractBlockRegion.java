/*
 * Cancels right-clicks on any block in a region chunk by players without access. The chunk's
 * region configuration decides, using exact material names plus an optional "*" wildcard. The
 * refusal names the region.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractBlockRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractBlockRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractBlockRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        // Region membership, not claim status, gates this listener; the claimed-chunk block
        // listener checks its own condition independently.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) return;
        // The per-chunk region configuration replaces the shared "claimed" one used by the claimed
        // variant.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) return;
        // The value is the enum name, so entries must be written exactly as the material constant,
        // for example "STONE_BUTTON".
        String blockType = event.getClickedBlock().getType().toString();
        // An ignored material is allowed even when the material list holds "*".
        if (region.getStringList("prevent.interact.ignore").contains(blockType)) return;
        // With material ["*"] and an empty ignore list, every right-clicked block in the region is
        // cancelled for players without access.
        if (region.getStringList("prevent.interact.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.interact.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
        }
    }
}
