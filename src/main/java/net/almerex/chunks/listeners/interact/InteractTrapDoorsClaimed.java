/*
 * Cancels right-clicks on trapdoors in claimed chunks for players without access. It applies when
 * the shared claimed settings enable interact protection and list TRAPDOORS, and it then shows the
 * owner's name on the action bar. The constructor registers the listener, and the storage
 * reference is fetched once and reused.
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

public class InteractTrapDoorsClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractTrapDoorsClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractTrapDoorsClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        // Every trapdoor in the tag is governed by the single TRAPDOORS key.
        if (!Tag.TRAPDOORS.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) {return;}
        // Ignore wins over material, so TRAPDOORS in both lists leaves trapdoors usable.
        if (claimed.getStringList("prevent.interact.ignore").contains("TRAPDOORS")) {return;}
        // If TRAPDOORS is absent from the material list, nothing is blocked even when protection
        // is enabled.
        if (!claimed.getStringList("prevent.interact.material").contains("TRAPDOORS")) {return;}
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
