/*
 * Cancels creature spawns in claimed chunks when the shared "claimed" settings enable spawn
 * prevention and list the entity type or "*". No player takes part, so there is no access check
 * and no message. The spawning entity's own chunk decides.
 */
package net.almerex.chunks.listeners.spawn;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureSpawnClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public CreatureSpawnClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onCreatureSpawnClaimed(CreatureSpawnEvent event) {
        var chunk = event.getEntity().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.spawn.enable")) {
            return;
        }
        // Entity type enum names such as ZOMBIE are compared exactly and case-sensitively.
        var entityType = event.getEntity().getType().toString();
        // No ignore list exists here, so "*" cancels every spawn in every claimed chunk, whatever
        // the spawn reason.
        if (claimed.getStringList("prevent.spawn.entity").contains("*")) {
            event.setCancelled(true);
        } else if (claimed.getStringList("prevent.spawn.entity").contains(entityType)) {
            event.setCancelled(true);
        }
    }

}
