/*
 * Stops players without access from catching mobs in buckets inside claimed chunks, driven by the
 * shared "claimed" configuration. The handler returns early when the entity's chunk is unclaimed,
 * the player has access or the rule is disabled. Otherwise it cancels when the entity list holds
 * "*" or the entity type's name, and names the owner in an action-bar message.
 */
package net.almerex.chunks.listeners.bucket;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEntityEvent;

public class BucketEntityClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEntityClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEntityClaimed(PlayerBucketEntityEvent event) {
        // The entity's chunk decides, not the player's. A player standing outside a claim and
        // reaching a mob inside it is still checked.
        Chunk chunk = event.getEntity().getChunk();
        if (!chunkStorage.isClaimed(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        // A missing enable key reads as false, so bucketing mobs is allowed until the flag is set.
        if (!claimed.getBoolean("prevent.bucket-entity.enable"))
            return;
        String entityType = event.getEntity().getType().toString();
        // The ignore list runs first, so a listed name is allowed even when the entity list holds
        // "*". Both lists are matched against the entity type's name, such as COD.
        if (claimed.getStringList("prevent.bucket-entity.ignore").contains(entityType))
            return;
        if (claimed.getStringList("prevent.bucket-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity",chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.bucket-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity",chunkStorage.getOwner(chunk).getName());
        }
    }
}
