/*
 * Cancels explosions from any entity except lit TNT and TNT minecarts when the exploding entity is
 * in a claimed chunk. Those two kinds are left to ChunksTNTExplode and ChunksMinecartTNTExplode,
 * which apply the per-chunk TNT setting.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class ChunksEntityExplode implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityExplode(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityExplodeClaimed(EntityExplodeEvent event) {
        if (event.getEntity().getType().equals(EntityType.PRIMED_TNT))return;
        if (event.getEntity().getType().equals(EntityType.MINECART_TNT))return;
        // Only the entity's own chunk is tested, and isProtected is not consulted here, so the
        // blast radius reaching into nearby claims plays no part.
        if (chunkStorage.isClaimed(event.getEntity().getLocation().getChunk())) {
            event.setCancelled(true);
        }
    }
}
