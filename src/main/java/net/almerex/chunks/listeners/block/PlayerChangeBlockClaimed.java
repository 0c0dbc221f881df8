/*
 * Cancels block changes made by players in claimed chunks they cannot access, reading the claimed
 * configuration rather than the protected one, and names the chunk's owner in the action bar
 * message.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ClaimedConfig;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class PlayerChangeBlockClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PlayerChangeBlockClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerChangeBlockClaimed(EntityChangeBlockEvent event) {
        // The claim check comes first, so events outside claimed chunks return before the entity
        // type is examined.
        if (!chunkStorage.isClaimed(event.getBlock().getChunk())) {
            return;
        }
        // Other entities such as mobs pass through untouched, and this check makes the cast to
        // Player below valid.
        if (!event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getEntity();
        if (chunkStorage.hasAccess(player,event.getBlock().getChunk())) {
            return;
        }
        FileConfiguration config = ClaimedConfig.get();
        // The wildcard key wins; otherwise the block's material forms the key, e.g.
        // change-block.FARMLAND, and the owner's name fills the message.
        if (config.getBoolean("change-block.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.change-block.claimed",chunkStorage.getOwner(event.getBlock().getChunk()).getName());
        } else if (config.getBoolean("change-block." + event.getBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.change-block.claimed",chunkStorage.getOwner(event.getBlock().getChunk()).getName());
        }
    }
}
