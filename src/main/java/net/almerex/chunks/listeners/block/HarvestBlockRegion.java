/*
 * Cancels harvesting inside region chunks for players without access, following that chunk's own
 * region configuration. The harvested block's chunk selects the region, and its material is
 * checked against the region's ignore list and then its material list or "*". A refusal cancels
 * the event and shows an action-bar message with the region's name.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerHarvestBlockEvent;

public class HarvestBlockRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public HarvestBlockRegion(Chunks plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onHarvestBlockRegion(PlayerHarvestBlockEvent playerHarvestBlockEvent) {
        Chunk chunk = playerHarvestBlockEvent.getHarvestedBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(playerHarvestBlockEvent.getPlayer(), chunk)) return;
        // getRegion is given the chunk itself here, while the claim listeners pass the fixed name
        // "claimed".
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.harvest-block.enable")) return;
        String material = playerHarvestBlockEvent.getHarvestedBlock().getType().toString();
        if (region.getStringList("prevent.harvest-block.ignore").contains(material)) return;
        if (region.getStringList("prevent.harvest-block.material").contains("*")) {
            playerHarvestBlockEvent.setCancelled(true);
            Message.sendActionBar(playerHarvestBlockEvent.getPlayer(), "event.harvest-block", chunkStorage.getRegionName(chunk));
        } else {
            // A material that is on neither list leaves the harvest allowed, even though the
            // player has no access to the region.
            if (region.getStringList("prevent.harvest-block.material").contains(material)) {
                playerHarvestBlockEvent.setCancelled(true);
                Message.sendActionBar(playerHarvestBlockEvent.getPlayer(), "event.harvest-block", chunkStorage.getRegionName(chunk));
            }
        }
    }
}
