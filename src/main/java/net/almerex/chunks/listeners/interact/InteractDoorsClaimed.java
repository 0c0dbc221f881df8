/*
 * Cancels right-clicks on door blocks in claimed chunks for players without access. It applies
 * only when the shared claimed settings enable interact protection and list DOORS, and it then
 * shows the chunk owner's name on the player's action bar. The constructor registers the listener,
 * and the storage reference is fetched once and reused for every event.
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

public class InteractDoorsClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractDoorsClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractDoorsClaimed(PlayerInteractEvent event) {
        // Only right-clicks on a block are judged here, so clicks in the air and physical presses
        // pass through.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        // The cheap tag check runs before the access lookup, so clicks on other blocks never reach
        // the storage.
        if (!Tag.DOORS.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) {return;}
        // The ignore list wins over the material list, so with DOORS in both lists the door stays
        // usable. DOORS is a fixed key, which means every door type in the tag is checked against
        // the same entry.
        if (claimed.getStringList("prevent.interact.ignore").contains("DOORS")) {return;}
        if (!claimed.getStringList("prevent.interact.material").contains("DOORS")) {return;}
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
