/*
 * Cancels a player's block shearing in a chunk the player has no access to, when that chunk is
 * protected or claimed, and shows an action-bar message naming either the protected label or the
 * owner. The constructor takes the shared chunk storage and registers itself with the server, so
 * building one instance is enough to activate it.
 */
package net.almerex.chunks.listeners.shear;

import io.papermc.paper.event.block.PlayerShearBlockEvent;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class ChunksShearBlock implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksShearBlock(Chunks plugin) {
        this.chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearBlockClaimed(PlayerShearBlockEvent event) {
        var chunk = event.getBlock().getChunk();
        var player = event.getPlayer();
        // Access is checked first, so this listener never blocks a player with access, even in a
        // protected chunk.
        if (chunkStorage.hasAccess(player,chunk))
            return;
        if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.shear",chunkStorage.getProtected());
            // Protection takes precedence, and returning here keeps a protected chunk that is also
            // claimed from sending a second message.
            return;
        }
        if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.shear",chunkStorage.getOwner(chunk).getName());
        }
    }
}
