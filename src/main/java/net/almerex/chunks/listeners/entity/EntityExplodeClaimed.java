/*
 * Cancels whole entity explosions whose origin lies in a claimed chunk, based on the "claimed"
 * section's enable flag, ignore list, and entity list, where "*" matches every type. Primed TNT
 * and TNT minecarts are left out of this check. Only the explosion's own location counts; blocks
 * it would reach in other chunks are not examined.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityExplodeClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityExplodeClaimed(EntityExplodeEvent event) {
        // The chunk is taken from where the explosion happens, so a blast just outside a claim is
        // not judged here.
        var chunk = event.getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        // Primed TNT and TNT minecarts return before the config is read, so none of these settings
        // can cancel them.
        if (event.getEntity().getType().equals(EntityType.PRIMED_TNT))return;
        if (event.getEntity().getType().equals(EntityType.MINECART_TNT))return;
        if (!chunkStorage.getRegion("claimed").getBoolean("prevent.entity-explode.enable"))return;
        var entityType = event.getEntity().getType().toString();
        // Ignored types may explode even when the entity list holds "*".
        if (chunkStorage.getRegion("claimed").getStringList("prevent.entity-explode.ignore").contains(entityType))return;
        // "*" cancels every type not ignored; otherwise the exact type name must be listed.
        if (chunkStorage.getRegion("claimed").getStringList("prevent.entity-explode.entity").contains("*")) {
            event.setCancelled(true);
        } else if (chunkStorage.getRegion("claimed").getStringList("prevent.entity-explode.entity").contains(entityType)) {
            event.setCancelled(true);
        }
    }
}
