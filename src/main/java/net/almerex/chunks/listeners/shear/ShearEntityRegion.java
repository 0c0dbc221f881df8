/*
 * Cancels a player's shearing of an entity standing in a region chunk when the player lacks access
 * and that region's own settings forbid the entity type, showing the region's name on the action
 * bar. The entity's chunk, not the player's, decides which region applies. Checks exit early in a
 * fixed order: region membership, access, enable flag, ignore list, then entity list.
 */
package net.almerex.chunks.listeners.shear;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ShearEntityRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ShearEntityRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearEntityRegion(PlayerShearEntityEvent event) {
        var chunk = event.getEntity().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        // Settings come from the chunk's own region section, so two regions can allow and forbid
        // the same entity type differently.
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.shear-entity.enable")) {
            return;
        }
        var entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.shear-entity.ignore").contains(entityType)) {
            return;
        }
        // "*" covers every type the ignore list did not excuse; otherwise the exact enum name,
        // such as SHEEP, must be listed.
        if (region.getStringList("prevent.shear-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.shear-entity", chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.shear-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.shear-entity", chunkStorage.getRegionName(chunk));
        }
    }
}
