/*
 * Cancels harvesting in protected chunks by players without access, when the protected
 * configuration blocks harvesting of all blocks or of the harvested block's material, and tells
 * the player on the action bar.
 */
package net.almerex.chunks.listeners.block;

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
import org.bukkit.event.player.PlayerHarvestBlockEvent;

public class HarvestBlockProtected implements Listener {
    /**
     * Fetched once at construction, so the shared storage must already exist.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public HarvestBlockProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onHarvestBlockProtected(PlayerHarvestBlockEvent event) {
        // The harvested block's chunk decides protection, not the player's position.
        Chunk chunk = event.getHarvestedBlock().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // The wildcard key takes precedence; failing that, the harvested material names the key,
        // e.g. harvest-block.SWEET_BERRY_BUSH, and an absent key lets the harvest go on.
        if (config.getBoolean("harvest-block.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.harvest-block.protected");
        } else if (config.getBoolean("harvest-block." + event.getHarvestedBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.harvest-block.protected");
        }
    }
}
