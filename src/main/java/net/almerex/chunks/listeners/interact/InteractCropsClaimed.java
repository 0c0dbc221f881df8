/*
 * Cancels right-clicks on crop blocks in claimed chunks by players without access. The shared
 * "claimed" configuration decides, using the group entry "CROPS". On refusal, the action bar names
 * the chunk's owner.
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

public class InteractCropsClaimed implements Listener {
    /**
     * Resolved when the listener is constructed, so chunk storage must be initialised first.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractCropsClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractCropsClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        // Tag.CROPS groups the planted crop blocks such as wheat and carrots, all controlled by
        // the one "CROPS" entry.
        if (!Tag.CROPS.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        // prevent.interact.enable must be true; an absent key reads as false and skips everything
        // below.
        if (!claimed.getBoolean("prevent.interact.enable")) return;
        // Ignore is checked before material, so listing "CROPS" in both allows the click.
        if (claimed.getStringList("prevent.interact.ignore").contains("CROPS")) return;
        if (!claimed.getStringList("prevent.interact.material").contains("CROPS")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
