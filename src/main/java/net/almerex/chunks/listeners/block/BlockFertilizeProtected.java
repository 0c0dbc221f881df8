/*
 * Cancels a fertilizing event when any block it would change lies in a protected chunk the player
 * cannot access and the protected configuration blocks fertilizing for all blocks or for that
 * block's type.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFertilizeEvent;

public class BlockFertilizeProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BlockFertilizeProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBlockFertilizeProtected(BlockFertilizeEvent event) {
        // Each affected block state is checked on its own, since one fertilizing can reach into
        // several chunks; a single blocked block cancels the whole event.
        for (BlockState block : event.getBlocks()) {
            Chunk chunk = block.getChunk();
            if (!chunkStorage.isProtected(chunk)) {
                continue;
            }
            Player player = event.getPlayer();
            if (chunkStorage.hasAccess(player,chunk)) {
                continue;
            }
            FileConfiguration config = ProtectedConfig.get();
            // The loop keeps going after cancelling, so the action bar message is sent again for
            // each further blocked block; keys read are block-fertilize.* and then e.g.
            // block-fertilize.GRASS_BLOCK.
            if (config.getBoolean("block-fertilize.*")) {
                event.setCancelled(true);
                Message.sendActionBar(player,"event.block-fertilize.protected");
            } else if (config.getBoolean("block-fertilize." + block.getType())) {
                event.setCancelled(true);
                Message.sendActionBar(player,"event.block-fertilize.protected");
            }
        }
    }
}
