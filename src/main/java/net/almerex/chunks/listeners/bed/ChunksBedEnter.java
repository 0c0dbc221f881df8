/*
 * Stops a player from getting into a bed in a chunk they lack access to, when that chunk is
 * protected or claimed. The constructor registers the handler, and the handler asks the shared
 * ChunkStorage about access, protection and ownership before it cancels the event and sends an
 * action-bar notice.
 */
package net.almerex.chunks.listeners.bed;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class ChunksBedEnter implements Listener {
    /**
     * Fetched once, when the listener is constructed, so the storage must already be set up in
     * Chunks by then.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBedEnter(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBedEnterClaimed(PlayerBedEnterEvent event) {
        Chunk chunk = event.getBed().getChunk();
        Player player = event.getPlayer();
        if (!chunkStorage.hasAccess(player, chunk)) {
            // Protection is tested before claiming, so a chunk that is both gets the protected
            // message. A chunk that is neither leaves the event alone even when hasAccess is
            // false.
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.bed-enter", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.bed-enter", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
