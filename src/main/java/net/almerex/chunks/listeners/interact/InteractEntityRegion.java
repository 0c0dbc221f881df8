/*
 * Cancels right-clicks on entities standing in region chunks for players without access, using
 * that region's own settings, and names the region on the action bar. The at-position variant is
 * routed into the same handler. The chunk is taken from the clicked entity, so the result depends
 * on where the entity stands.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class InteractEntityRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractEntityRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractEntityRegion(PlayerInteractEntityEvent event) {
        var chunk = event.getRightClicked().getChunk();
        // Only region chunks are judged, and each one has its settings looked up separately below.
        if (!chunkStorage.hasRegion(chunk)) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.interact-at-entity.enable")) {return;}
        // Types marked hostile in the main config, under is-hostile.<TYPE>, stay open to
        // interaction.
        if (Config.get().getBoolean("is-hostile." + event.getRightClicked().getType())) {return;}
        var entityType = event.getRightClicked().getType().toString();
        if (region.getStringList("prevent.interact-at-entity.ignore").contains(entityType)) {return;}
        // A * entry blocks every type that is not ignored. Without *, only the exact type names in
        // the entity list are blocked.
        if (region.getStringList("prevent.interact-at-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact-at-entity", chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.interact-at-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact-at-entity", chunkStorage.getRegionName(chunk));
        }
    }
    /**
     * Right-clicks on armour stands come only as this event, which Paper does not hand to the
     * handler above.
     */
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractEntityRegionAt(PlayerInteractAtEntityEvent event) {
        // Passing the subclass event through keeps armour-stand clicks under the same rules.
        onInteractEntityRegion(event);
    }
}
