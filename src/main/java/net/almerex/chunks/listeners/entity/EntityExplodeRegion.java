/*
 * Cancels entity explosions that start in a region chunk, using that region's enable flag, ignore
 * list, and entity list, where "*" covers every type. Unlike the claimed-chunk version, TNT gets
 * no exemption, so "*" also stops primed TNT.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityExplodeRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityExplodeRegion(EntityExplodeEvent event) {
        // Only the explosion's origin chunk is checked; blocks it would destroy in other chunks
        // are not.
        var chunk = event.getLocation().getChunk();
        if (!chunkStorage.hasRegion(chunk))return;
        if (!chunkStorage.getRegion(chunk).getBoolean("prevent.entity-explode.enable"))return;
        var entityType = event.getEntity().getType().toString();
        // An ignored type goes through even under "*".
        if (chunkStorage.getRegion(chunk).getStringList("prevent.entity-explode.ignore").contains(entityType))return;
        // When the list holds "*", every type not ignored is stopped; otherwise only the exact
        // type name matches.
        if (chunkStorage.getRegion(chunk).getStringList("prevent.entity-explode.entity").contains("*")) {
            event.setCancelled(true);
        } else if (chunkStorage.getRegion(chunk).getStringList("prevent.entity-explode.entity").contains(entityType)) {
            event.setCancelled(true);
        }
    }
}
