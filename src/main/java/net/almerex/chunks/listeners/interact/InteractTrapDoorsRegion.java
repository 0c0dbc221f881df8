/*
 * Cancels right-clicks on trapdoors inside region chunks for players without access. It reads that
 * region's own settings and names the region on the action bar. The constructor registers the
 * listener, and the storage reference is fetched once and reused.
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

public class InteractTrapDoorsRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractTrapDoorsRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractTrapDoorsRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        // Only chunks that belong to a region are judged, and their settings are looked up per
        // chunk below.
        if (!chunkStorage.hasRegion(chunk)) {return;}
        if (!Tag.TRAPDOORS.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact.enable")) {return;}
        // A TRAPDOORS ignore entry overrides the material list, so trapdoors listed in both stay
        // usable.
        if (region.getStringList("prevent.interact.ignore").contains("TRAPDOORS")) {return;}
        if (!region.getStringList("prevent.interact.material").contains("TRAPDOORS")) {return;}
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getRegionName(chunk));
    }
}
