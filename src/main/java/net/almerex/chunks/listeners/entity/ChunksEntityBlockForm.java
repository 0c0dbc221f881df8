/*
 * Stops entity types marked under is-hostile in the config, other than players, from forming
 * blocks inside protected or claimed chunks by cancelling EntityBlockFormEvent. The chunk is the
 * one holding the formed block, and no message is sent because no player is involved.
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
import org.bukkit.event.block.EntityBlockFormEvent;

public class ChunksEntityBlockForm implements Listener {
    /**
     * Read once when the listener is built, so the plugin's chunk storage must already exist by
     * then; a later replacement would not be seen here.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityBlockForm(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityBlockFormClaimed(EntityBlockFormEvent event) {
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
