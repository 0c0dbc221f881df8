/*
 * Cancels right-clicks on fence gates in claimed chunks for players without access. It applies
 * when the shared claimed settings enable interact protection and list FENCE_GATES, and it then
 * shows the owner's name on the action bar. The constructor registers the listener, and the
 * storage reference is fetched once when the instance is created.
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

public class InteractFenceGatesClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractFenceGatesClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractFenceGatesClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        // A click can arrive without a block, and the chunk lookup below needs one.
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        // Each fence-gate type in the tag falls under one FENCE_GATES key, so wood types cannot be
        // configured separately.
        if (!Tag.FENCE_GATES.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) {return;}
        // The ignore list is checked first, so FENCE_GATES in both lists leaves gates usable.
        if (claimed.getStringList("prevent.interact.ignore").contains("FENCE_GATES")) {return;}
        if (!claimed.getStringList("prevent.interact.material").contains("FENCE_GATES")) {return;}
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
