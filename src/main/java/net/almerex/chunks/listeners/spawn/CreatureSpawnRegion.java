/*
 * Cancels creature spawns in chunks belonging to a region when that region's own settings enable
 * spawn prevention and list the entity type or "*". There is no player, so no access check or
 * message applies, and the entity's chunk selects the region.
 */
package net.almerex.chunks.listeners.spawn;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureSpawnRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public CreatureSpawnRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        var chunk = event.getEntity().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        // Each region has its own section, so prevention can be on in one region and off in
        // another.
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.spawn.enable")) {
            return;
        }
        var entityType = event.getEntity().getType().toString();
        // With no ignore list, "*" stops every spawn in the region regardless of type or spawn
        // reason; otherwise the exact enum name, such as ZOMBIE, must be listed.
        if (region.getStringList("prevent.spawn.entity").contains("*")) {
            event.setCancelled(true);
        } else if (region.getStringList("prevent.spawn.entity").contains(entityType)) {
            event.setCancelled(true);
        }
    }

}
