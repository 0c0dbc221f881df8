/*
 * Stops players without access from filling buckets inside claimed chunks, using the shared
 * "claimed" configuration. The handler returns early when the chunk is unclaimed, the player has
 * access, the rule is off, or the block type is ignored. It then cancels when the material list
 * holds "*" or the block's material name, with the owner's name in the action-bar message.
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
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketFillClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BucketFillClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketFill(PlayerBucketFillEvent event) {
        // Claim status, access and the owner named in the message all come from the clicked
        // block's chunk.
        Chunk chunk = event.getBlockClicked().getChunk();
        if (!chunkStorage.isClaimed(chunk))
            return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk))
            return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.bucket-fill.enable"))
            return;
        // Matching uses the material of the block being taken from, such as WATER, not the
        // bucket's name.
        String blockType = event.getBlock().getType().toString();
        if (claimed.getStringList("prevent.bucket-fill.ignore").contains(blockType))
            return;
        // With material [LAVA] and ignore empty, filling from WATER passes; ignore [WATER] plus
        // material ["*"] blocks everything but water.
        if (claimed.getStringList("prevent.bucket-fill.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill",chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.bucket-fill.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.bucket-fill",chunkStorage.getOwner(chunk).getName());
        }
    }
}
