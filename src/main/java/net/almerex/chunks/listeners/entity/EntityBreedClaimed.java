/*
 * Cancels breeding in a claimed chunk when the breeding player has no access to that chunk. The
 * claimed-chunk config decides which mob types are blocked. The handler returns early on each case
 * that does not match, and cancels only when the "breed.*" wildcard or the key for that mob type
 * is true.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ClaimedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class EntityBreedClaimed implements Listener {
    /**
     * Read once when the listener is built, so the plugin's chunk storage must already exist
     * before this constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityBreedClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityBreedClaimed(EntityBreedEvent event) {
        // The chunk comes from the bred animal's location, not from the breeder's.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        if (event.getBreeder() == null) {
            return;
        }
        if (!event.getBreeder().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getBreeder();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ClaimedConfig.get();
        // getBoolean yields false for a missing key; for a cow the second lookup uses "breed.COW".
        if (config.getBoolean("breed.*")) {
            event.setCancelled(true);
        } else if (config.getBoolean("breed." + event.getEntity().getType())) {
            event.setCancelled(true);
        }
    }
}
