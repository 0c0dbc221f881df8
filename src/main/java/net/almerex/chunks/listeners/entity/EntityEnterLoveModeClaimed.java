/*
 * Stops a player without access to a claimed chunk from putting an animal there into love mode,
 * and tells that player who owns the chunk. The shared "claimed" section provides the enable flag,
 * ignore list, and entity list, where "*" matches every type. Love mode that starts with no human
 * involved is never cancelled.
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

public class EntityEnterLoveModeClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityEnterLoveModeClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityEnterLoveModeClaimed(EntityEnterLoveModeEvent event) {
        // The chunk comes from the animal, not from the player feeding it.
        var chunk = event.getEntity().getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.entity-enter-love-mode.enable"))return;
        // Love mode may be entered without any human involved
        if (event.getHumanEntity() == null)return;
        // The human entity is cast to Player and then used for both the access check and the
        // message.
        var player = (Player) event.getHumanEntity();
        // Access is checked before the lists, so a player with access returns here before any list
        // lookup.
        if (chunkStorage.hasAccess(player,chunk))return;
        var entityType = event.getEntity().getType().toString();
        // An ignored type may be bred even when the entity list holds "*".
        if (claimed.getStringList("prevent.entity-enter-love-mode.ignore").contains(entityType))return;
        if (claimed.getStringList("prevent.entity-enter-love-mode.entity").contains("*")) {
            event.setCancelled(true);
            // The "event.breed" message is filled with the owner's name from getOwner(chunk).
            Message.sendActionBar(player,"event.breed", chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.entity-enter-love-mode.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.breed", chunkStorage.getOwner(chunk).getName());
        }
    }
}
