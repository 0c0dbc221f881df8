/*
 * Cancels block placement in protected chunks by players lacking access, when the protected
 * configuration blocks placing every block or the placed block's material, and notifies the player
 * on the action bar.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockPlaceProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBlockPlaceProtected(BlockPlaceEvent event) {
        // The chunk is that of the newly placed block, not of the block it was placed against.
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // The wildcard key is read first; otherwise the placed material forms the key, e.g.
        // block-place.TNT, and an absent key reads as false so placing goes ahead.
        if (config.getBoolean("block-place.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.block-place.protected");
        } else if (config.getBoolean("block-place." + event.getBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.block-place.protected");
        }
    }
}
