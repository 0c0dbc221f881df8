/*
 * Blocks breeding by players who lack access to the animal's chunk when that chunk is protected or
 * claimed. The event is cancelled and an action-bar message keyed event.breed is shown, naming
 * either the value from getProtected() or the chunk owner. The chunk tested is the animal's, not
 * the player's.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityEnterLoveModeEvent;

public class ChunksEntityEnterLoveMode implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityEnterLoveMode(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityEnterLoveModeClaimed(EntityEnterLoveModeEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        // Love mode may be entered without any human involved
        if (event.getHumanEntity() == null) {
            return;
        }
        Player player = (Player) event.getHumanEntity();
        // Access is tested first, so owners and permitted players are never messaged. Protected is
        // checked before claimed, so a chunk in both states reports getProtected(), and getOwner
        // is only reached for claimed chunks.
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        } else if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.breed",
                    chunkStorage.getProtected()
            );
        } else if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.breed",
                    chunkStorage.getOwner(chunk).getName()
            );
        }
    }
}
