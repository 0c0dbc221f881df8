/*
 * Cancels right-clicks on entities in claimed chunks for players without access, following the
 * shared claimed settings, and shows the owner's name on the action bar. The plain entity event
 * and its at-position variant both run through one handler, so the rules live in one place. The
 * chunk comes from the clicked entity's location, not the player's.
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

public class InteractEntityClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractEntityClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractEntityClaimed(PlayerInteractEntityEvent event) {
        var chunk = event.getRightClicked().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {return;}
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {return;}
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact-at-entity.enable")) {return;}
        // Types that the main config marks hostile are never blocked here. The key is built from
        // the type name, for example is-hostile.ZOMBIE.
        if (Config.get().getBoolean("is-hostile." + event.getRightClicked().getType())) {return;}
        var entityType = event.getRightClicked().getType().toString();
        if (claimed.getStringList("prevent.interact-at-entity.ignore").contains(entityType)) {return;}
        // A * entry blocks every type that the ignore list has not already let through. With
        // entity [*] and ignore [VILLAGER], a cow is blocked but a villager is not.
        if (claimed.getStringList("prevent.interact-at-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact-at-entity", chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.interact-at-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact-at-entity", chunkStorage.getOwner(chunk).getName());
        }
    }
    /**
     * Right-clicks on armour stands come only as this event, which Paper does not hand to the
     * handler above.
     */
    @EventHandler (priority = EventPriority.NORMAL)
    public void onInteractEntityClaimedAt(PlayerInteractAtEntityEvent event) {
        // The at-position event is a subclass of the plain entity event, so it can be passed
        // straight into the same checks.
        onInteractEntityClaimed(event);
    }
}
