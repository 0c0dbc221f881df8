/*
 * Cancels harvesting in claimed chunks for players without access, following the shared "claimed"
 * configuration. The harvested block gives both the chunk that is tested and the material that is
 * matched against the ignore and material lists. When harvesting is refused, the event is
 * cancelled and an action-bar message names the chunk owner, taken from getOwner for that chunk.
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

public class HarvestBlockClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public HarvestBlockClaimed(Chunks plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onHarvestBlock(PlayerHarvestBlockEvent playerHarvestBlockEvent) {
        // getHarvestedBlock is the crop or block being picked, and its chunk, not the player's
        // position, is what the claim test uses.
        Chunk chunk = playerHarvestBlockEvent.getHarvestedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        if (chunkStorage.hasAccess(playerHarvestBlockEvent.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.harvest-block.enable")) return;
        String material = playerHarvestBlockEvent.getHarvestedBlock().getType().toString();
        if (claimed.getStringList("prevent.harvest-block.ignore").contains(material)) return;
        // Example: with enable true, ignore ["SWEET_BERRY_BUSH"] and material ["*"], berries can
        // be picked but any other harvest in the claim is refused.
        if (claimed.getStringList("prevent.harvest-block.material").contains("*")) {
            playerHarvestBlockEvent.setCancelled(true);
            Message.sendActionBar(playerHarvestBlockEvent.getPlayer(), "event.harvest-block", chunkStorage.getOwner(chunk).getName());
        } else {
            if (claimed.getStringList("prevent.harvest-block.material").contains(material)) {
                playerHarvestBlockEvent.setCancelled(true);
                Message.sendActionBar(playerHarvestBlockEvent.getPlayer(), "event.harvest-block", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
