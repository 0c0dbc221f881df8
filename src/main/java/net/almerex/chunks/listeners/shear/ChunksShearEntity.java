/*
 * Cancels a player's entity shearing when the entity stands in a protected or claimed chunk the
 * player has no access to, and shows an action-bar message naming the protected label or the
 * owner. The constructor takes the shared chunk storage and registers itself with the server, so
 * building it once is enough to activate it.
 */
package net.almerex.chunks.listeners.shear;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ChunksShearEntity implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksShearEntity(Chunks plugin) {
        this.chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearEntityClaimed(PlayerShearEntityEvent event) {
        // The chunk comes from the sheared entity's position, not the player's, so shearing across
        // a chunk border follows the entity's chunk.
        var chunk = event.getEntity().getChunk();
        var player = event.getPlayer();
        if (chunkStorage.hasAccess(player,chunk))
            return;
        if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.shear",chunkStorage.getProtected());
            // Protection wins over ownership, so a protected and claimed chunk sends only one
            // message.
            return;
        }
        if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.shear",chunkStorage.getOwner(chunk).getName());
        }
    }
}
