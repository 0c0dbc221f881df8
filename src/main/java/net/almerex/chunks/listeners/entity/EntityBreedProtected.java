/*
 * Cancels breeding inside a protected chunk when the breeding player lacks access there, and the
 * protected-chunk settings choose which mob types are blocked. Breeders that are absent or not
 * players are ignored, and the player is not sent any message.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class EntityBreedProtected implements Listener {
    /**
     * Fetched at construction, so the chunk storage has to be ready before this listener is
     * created.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityBreedProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityBreedProtected(EntityBreedEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        if (event.getBreeder() == null) {
            return;
        }
        // Only players are checked for access, and this type test also makes the cast to Player
        // below hold.
        if (!event.getBreeder().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getBreeder();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // A true "breed.*" blocks every type; otherwise the entity type name forms the key, e.g.
        // "breed.SHEEP", and a missing key reads as false.
        if (config.getBoolean("breed.*")) {
            event.setCancelled(true);
        } else if (config.getBoolean("breed." + event.getEntity().getType())) {
            event.setCancelled(true);
        }
    }
}
