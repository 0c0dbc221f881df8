/*
 * Stops an animal in a protected chunk from entering love mode when the player feeding it lacks
 * access to that chunk, and tells that player on the action bar. It reads the same "breed" keys
 * from the protected config as the protected breeding listener, so one setting blocks both feeding
 * and breeding for a mob type.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityEnterLoveModeEvent;

public class EntityEnterLoveModeProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public EntityEnterLoveModeProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityEnterLoveModeProtected(EntityEnterLoveModeEvent event) {
        // The chunk comes from the animal, so a player standing outside the protected chunk is
        // still checked.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        // Love mode may be entered without any human involved
        if (event.getHumanEntity() == null) {
            return;
        }
        if (!event.getHumanEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getHumanEntity();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // The wildcard is checked first, then the per-type key such as "breed.PIG"; both paths
        // cancel and send the same message key.
        if (config.getBoolean("breed.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.breed.protected");
        } else if (config.getBoolean("breed." + event.getEntity().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.breed.protected");
        }
    }
}
