/*
 * Stops players without access from leashing entities that stand in claimed chunks, reading the
 * shared "claimed" configuration. The chunk is taken from the leashed entity's location, not the
 * player's. After the enable flag and the ignore list pass, a "*" or the entity's type name in the
 * entity list cancels the leash and shows the chunk owner's name on the action bar.
 */
package net.almerex.chunks.listeners.leash;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerLeashEntityEvent;

public class LeashEntityClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public LeashEntityClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onLeashEntityClaimed(PlayerLeashEntityEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.leash.enable")) {
            return;
        }
        // This is the EntityType enum name, e.g. COW. With ignore ["COW"] and entity ["*"], cows
        // can be leashed but horses are blocked.
        String entityType = event.getEntity().getType().toString();
        if (claimed.getStringList("prevent.leash.ignore").contains(entityType)) {
            return;
        }
        if (claimed.getStringList("prevent.leash.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.leash",chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.leash.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.leash",chunkStorage.getOwner(chunk).getName());
        }
    }
}
