/*
 * Region version of the claimed-chunk leash listener: for an entity standing in a chunk with a
 * region, it reads that region's own configuration and names the region in the action-bar message.
 * The checks return early in a fixed order, so the region configuration is fetched only after
 * hasRegion and the access check pass.
 */
package net.almerex.chunks.listeners.leash;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerLeashEntityEvent;

public class LeashEntityRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public LeashEntityRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onLeashEntityRegion(PlayerLeashEntityEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.leash.enable")) {
            return;
        }
        // The ignore list is tested before the entity list, so an ignored type is allowed even
        // when the entity list holds "*" or that same type.
        String entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.leash.ignore").contains(entityType)) {
            return;
        }
        // Both branches do the same thing: "*" blocks every type that is not ignored, and
        // otherwise only listed type names are blocked.
        if (region.getStringList("prevent.leash.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.leash",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.leash.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.leash",chunkStorage.getRegionName(chunk));
        }
    }
}
