/*
 * Cancels harvesting of blocks in protected or claimed chunks by players without access there. The
 * refusal is reported on the action bar with either the protected label or the owner's name.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerHarvestBlockEvent;

public class ChunksHarvestBlock implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksHarvestBlock(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onHarvestBlockClaimed(PlayerHarvestBlockEvent event) {
        // The harvested block's chunk is the one checked, so a player standing in an accessible
        // chunk is still judged by the chunk they harvest into.
        Chunk chunk = event.getHarvestedBlock().getChunk();
        Player player = event.getPlayer();
        if (!chunkStorage.hasAccess(player, chunk)) {
            // When hasAccess is false but the chunk is neither protected nor claimed, the harvest
            // goes ahead.
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.harvest-block", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.harvest-block", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
