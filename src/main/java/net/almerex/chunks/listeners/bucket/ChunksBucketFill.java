/*
 * Cancels filling a bucket from a block in a protected or claimed chunk when the player lacks
 * access there. It then sends the "event.bucket-fill" action-bar notice.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class ChunksBucketFill implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksBucketFill(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketFillClaimed(PlayerBucketFillEvent event) {
        Player player = event.getPlayer();
        // The chunk of the clicked block decides whether the fill is allowed, not the chunk the
        // player stands in.
        Chunk chunk = event.getBlockClicked().getChunk();
        if (!chunkStorage.hasAccess(player, chunk)) {
            // Protected chunks answer with the storage's protected label and claimed ones name the
            // owner. Any other chunk lets the fill go through.
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.bucket-fill", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.bucket-fill", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
