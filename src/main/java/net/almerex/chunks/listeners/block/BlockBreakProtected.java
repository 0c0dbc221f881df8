/*
 * Cancels block breaking in protected chunks by players who lack access there, when the protected
 * configuration blocks breaking for every block or for the broken block's material, and sends the
 * player an action bar notice.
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
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockBreakProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBlockBreakProtected(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        // Players with access to the chunk may break anything, whatever the configuration says.
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // Checking block-break.* first means one true value blocks all types; otherwise the
        // material name forms the key, e.g. breaking stone reads block-break.STONE, and an absent
        // key allows the break.
        if (config.getBoolean("block-break.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.block-break.protected");
        } else if (config.getBoolean("block-break." + event.getBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.block-break.protected");
        }
    }
}
