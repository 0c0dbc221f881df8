/*
 * Cancels filling a bucket from a block in a protected chunk when the player lacks access and the
 * protected configuration blocks filling for every block or for the clicked block's material, with
 * an action bar notice.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketFillProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketFillProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBucketFillProtected(PlayerBucketFillEvent event) {
        // The clicked block's chunk is checked, so filling across a chunk border is judged by the
        // source block.
        Chunk chunk = event.getBlockClicked().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        if (config.getBoolean("bucket-fill.*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill.protected");
        } else if (config.getBoolean("bucket-fill." + event.getBlockClicked().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill.protected");
        }
    }
}
