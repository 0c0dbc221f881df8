/*
 * Stops a player without access from leashing mobs in a protected chunk, when the "leash" section
 * of the protected config blocks that type or every type. The refused player sees a fixed
 * action-bar message.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerLeashEntityEvent;

public class LeashEntityProtected implements Listener {
    /**
     * Taken from the plugin when this listener is built, so the storage must be set up first.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public LeashEntityProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onLeashEntityProtected(PlayerLeashEntityEvent event) {
        // The mob's location picks the chunk, not the player's.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        if (config.getBoolean("leash.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.leash.protected");
        } else if (config.getBoolean("leash." + event.getEntity().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.leash.protected");
        }
    }
}
