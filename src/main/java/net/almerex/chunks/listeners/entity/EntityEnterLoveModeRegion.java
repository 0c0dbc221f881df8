/*
 * Stops a player without access to a region chunk from putting an animal there into love mode, and
 * shows that player the region's name. The chunk's region section supplies the enable flag, the
 * ignore list, and the entity list, where "*" means every type. Love mode started with no human
 * involved always passes.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityEnterLoveModeEvent;

public class EntityEnterLoveModeRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityEnterLoveModeRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityEnterLoveModeRegion(EntityEnterLoveModeEvent event) {
        var chunk = event.getEntity().getChunk();
        // Chunks outside a region end handling before getRegion(chunk) is read.
        if (!chunkStorage.hasRegion(chunk))return;
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.entity-enter-love-mode.enable"))return;
        // Love mode may be entered without any human involved
        if (event.getHumanEntity() == null)return;
        // The human entity is cast to Player here and again for the message; a player with access
        // returns before the lists are read.
        if (chunkStorage.hasAccess((Player) event.getHumanEntity(),chunk))return;
        var entityType = event.getEntity().getType().toString();
        // The ignore list beats "*", so a listed type can always be bred.
        if (region.getStringList("prevent.entity-enter-love-mode.ignore").contains(entityType))return;
        if (region.getStringList("prevent.entity-enter-love-mode.entity").contains("*")) {
            event.setCancelled(true);
            // getRegionName(chunk) fills the placeholder in "event.breed".
            Message.sendActionBar((Player) event.getHumanEntity(),"event.breed", chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.entity-enter-love-mode.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar((Player) event.getHumanEntity(),"event.breed", chunkStorage.getRegionName(chunk));
        }
    }
}
