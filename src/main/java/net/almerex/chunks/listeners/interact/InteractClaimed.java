/*
 * Blocks right-clicks on blocks in a claimed chunk by players without access, when the claimed
 * config sets the "interact.materials.*" wildcard or lists the clicked material. A refused player
 * sees an action-bar message naming the chunk's owner.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ClaimedConfig;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractClaimed(PlayerInteractEvent event) {
        // Left clicks, clicks into air and physical actions such as stepping on pressure plates
        // pass through untouched.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }
        // The claim is looked up on the clicked block's chunk, so a player reaching across a chunk
        // border is judged by the block they target.
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ClaimedConfig.get();
        if (config.getBoolean("interact.materials.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (config.getBoolean("interact.materials." + event.getClickedBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.claimed", chunkStorage.getOwner(chunk).getName());
        }
    }
}
