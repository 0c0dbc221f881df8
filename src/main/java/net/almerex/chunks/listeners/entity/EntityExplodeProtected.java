/*
 * Cancels each entity explosion whose source entity stands in a protected chunk, except primed TNT
 * and TNT minecarts, which go ahead. Only the exploding entity's own chunk is checked, not the
 * chunks of the blocks it would destroy.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityExplodeProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityExplodeProtected(EntityExplodeEvent event) {
        if (!chunkStorage.isProtected(event.getEntity().getLocation().getChunk())) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PRIMED_TNT)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.MINECART_TNT)) {
            return;
        }
        // Reached by creepers, fireballs and any other exploding entity type not let through
        // above.
        event.setCancelled(true);
    }
}
