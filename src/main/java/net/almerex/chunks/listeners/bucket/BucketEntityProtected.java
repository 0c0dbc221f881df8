/*
 * Cancels scooping an entity into a bucket when the entity stands in a protected chunk the player
 * cannot access and the protected configuration blocks all such scooping or that entity type, with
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
import org.bukkit.event.player.PlayerBucketEntityEvent;

public class BucketEntityProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEntityProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBucketEntityProtected(PlayerBucketEntityEvent event) {
        // The entity's location, not the player's, decides which chunk's protection applies.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        if (config.getBoolean("bucket-entity.*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity.protected");
        } else if (config.getBoolean("bucket-entity." + event.getEntity().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity.protected");
        }
    }
}
