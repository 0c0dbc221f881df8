/*
 * Cancels physical interactions, such as stepping on pressure plates or trampling farmland, in
 * claimed chunks for players without access, using the shared claimed settings. Unlike the click
 * listeners it sends no action-bar message, so the blocked player gets no notice.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PhysicalsClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PhysicalsClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPhysicalsClaimed(PlayerInteractEvent event) {
        // PHYSICAL is the player's own contact with a block, not a click.
        if (!event.getAction().equals(Action.PHYSICAL)) {return;}
        if (event.getClickedBlock() == null) {return;}
        var chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.physicals.enable")) {return;}
        // Matching uses the block's exact material name, for example FARMLAND, rather than a group
        // key like the click listeners.
        var blockType = event.getClickedBlock().getType().toString();
        if (claimed.getStringList("prevent.physicals.ignore").contains(blockType)) {return;}
        // Ignore is checked first, so with material [*] and ignore [FARMLAND] every plate is
        // blocked while crops can still be trampled.
        if (claimed.getStringList("prevent.physicals.material").contains("*")) {
            event.setCancelled(true);
        } else if (claimed.getStringList("prevent.physicals.material").contains(blockType)) {
            event.setCancelled(true);
        }
    }
}
