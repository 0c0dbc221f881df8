/*
 * Stops a player without access from leashing mobs in a claimed chunk, when the "leash" section of
 * the claimed config blocks that mob type or all types. The refused player gets an action-bar
 * message with the chunk owner's name.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ClaimedConfig;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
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
        // The leashed entity's chunk decides, so a player standing outside the claim is still
        // refused for a mob inside it.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ClaimedConfig.get();
        if (config.getBoolean("leash.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.leash.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (config.getBoolean("leash." + event.getEntity().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.leash.claimed", chunkStorage.getOwner(chunk).getName());
        }
    }
}
