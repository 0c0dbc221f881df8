/*
 * Cancels EntityChangeBlockEvent when an entity type marked under is-hostile in the config changes
 * a block in a protected or claimed chunk. Players are passed through, and either chunk state
 * alone is enough to cancel; the chunk tested is that of the changed block.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;

import org.bukkit.Chunk;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class ChunksEntityChangeBlock implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityChangeBlock(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityChangeBlockClaimed(EntityChangeBlockEvent event) {
        // The key is built from the enum constant name, so a creeper reads is-hostile.CREEPER.
        if (!Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        if (event.getEntity().getType().equals(EntityType.PLAYER))return;
        Chunk chunk = event.getBlock().getChunk();
        if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
        } else if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
        }
    }
}
