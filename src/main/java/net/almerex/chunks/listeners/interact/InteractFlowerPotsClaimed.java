/*
 * Cancels right-clicks on flower pots in claimed chunks for players without access. It applies
 * when the shared claimed settings enable interact protection and list FLOWER_POTS, and it then
 * names the owner on the action bar. The constructor registers the listener, and the storage
 * reference is fetched once and kept.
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

public class InteractFlowerPotsClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractFlowerPotsClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractFlowerPotsClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        // The tag covers the empty pot and each potted form it matches, and all of them share the
        // FLOWER_POTS key.
        if (!Tag.FLOWER_POTS.isTagged(event.getClickedBlock().getType())) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) {return;}
        // Ignore is checked before material, so FLOWER_POTS in both lists leaves pots usable.
        if (claimed.getStringList("prevent.interact.ignore").contains("FLOWER_POTS")) {return;}
        if (!claimed.getStringList("prevent.interact.material").contains("FLOWER_POTS")) {return;}
        // Cancelling stops the click before the pot's contents can change.
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
