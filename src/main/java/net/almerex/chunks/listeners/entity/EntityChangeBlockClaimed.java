package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

/**
 * Cancels block changes made by entities inside a claimed chunk when the shared claimed entity
 * list matches the entity type.
 */
public class EntityChangeBlockClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityChangeBlockClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityChangeBlockClaimed(EntityChangeBlockEvent event) {
        var chunk = event.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.entity-change-block.enable"))return;
        var entityType = event.getEntity().getType().toString();
        // The ignore list is checked first, so it overrides "*" in the entity list.
        if (claimed.getStringList("prevent.entity-change-block.ignore").contains(entityType))return;
        // No player is involved, so there is no access check and no message; the claimed rule
        // applies to everyone.
        if (claimed.getStringList("prevent.entity-change-block.entity").contains("*")) {
            event.setCancelled(true);
        } else if (claimed.getStringList("prevent.entity-change-block.entity").contains(entityType)){
            event.setCancelled(true);
        }
    }
}
