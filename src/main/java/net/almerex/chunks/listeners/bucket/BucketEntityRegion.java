/*
 * Stops players without access from catching mobs in buckets inside chunks that have a region,
 * using that region's own configuration. The handler returns early when there is no region, the
 * player has access, the rule is off, or the entity type is ignored. It then cancels when the
 * entity list holds "*" or the type's name, and names the region in an action-bar message.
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

public class BucketEntityRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketEntityRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEntityRegion(PlayerBucketEntityEvent event) {
        // The region is found from where the targeted entity stands, not where the player is.
        Chunk chunk = event.getEntity().getChunk();
        if (!chunkStorage.hasRegion(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        // Rules come per chunk's region, so neighbouring regions may differ. A missing enable key
        // reads as false.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.bucket-entity.enable"))
            return;
        String entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.bucket-entity.ignore").contains(entityType))
            return;
        // Entries are entity type names. Entity [AXOLOTL] blocks axolotls only, and ignore entries
        // override "*".
        if (region.getStringList("prevent.bucket-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.bucket-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-entity",chunkStorage.getRegionName(chunk));
        }
    }
}
