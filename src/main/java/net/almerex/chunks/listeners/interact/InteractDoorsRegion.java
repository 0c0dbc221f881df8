/*
 * Cancels right-clicks on door blocks inside a chunk that belongs to a region, for players without
 * access. It reads that region's own settings instead of the shared claimed ones and names the
 * region on the action bar. The constructor registers the listener, and the storage reference is
 * fetched once and reused.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Tag;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractDoorsRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractDoorsRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractDoorsRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        // Chunks with no region leave the event alone, so the per-chunk settings lookup below only
        // runs for region chunks.
        if (!chunkStorage.hasRegion(chunk)) {return;}
        if (!Tag.DOORS.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) {return;}
        // An ignore entry for DOORS overrides a matching material entry, so listing it in both
        // leaves doors usable.
        if (region.getStringList("prevent.interact.ignore").contains("DOORS")) {return;}
        if (!region.getStringList("prevent.interact.material").contains("DOORS")) {return;}
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
