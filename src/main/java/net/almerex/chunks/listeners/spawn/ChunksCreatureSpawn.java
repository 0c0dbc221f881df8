/*
 * Cancels creature spawns in protected chunks whose storage entry marks the spawning entity type
 * as prevented, and leaves every other spawn alone. The constructor takes the shared chunk storage
 * and registers itself with the server.
 */
package net.almerex.chunks.listeners.spawn;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class ChunksCreatureSpawn implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksCreatureSpawn(Chunks plugin) {
        this.chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onChunksCreatureSpawn(CreatureSpawnEvent event) {
        var chunk = event.getEntity().getChunk();
        // Unprotected chunks return at once, so their spawn settings are never consulted.
        if (!chunkStorage.isProtected(chunk))
            return;
        // The entity type is passed to storage in its string form for the per-chunk lookup.
        if (!chunkStorage.isPreventSpawn(chunk, event.getEntityType().toString()))
            return;
        event.setCancelled(true);
    }
}
