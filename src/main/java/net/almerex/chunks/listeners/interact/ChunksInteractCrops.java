/*
 * Stops players without access from right-clicking crop blocks in protected or claimed chunks. The
 * interaction is cancelled, and the player gets an event.interact action bar naming the protected
 * label or the chunk owner. The chunk comes from the clicked block, so standing outside the claim
 * does not help.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.Tag;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ChunksInteractCrops implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksInteractCrops(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractCropsClaimed(PlayerInteractEvent event) {
        // Only right clicks on a block are judged; every other action passes.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK))return;
        // Checked before Tag.CROPS so the clicked block is never dereferenced when absent.
        if (event.getClickedBlock() == null)return;
        if (!Tag.CROPS.isTagged(event.getClickedBlock().getType()))return;
        Chunk chunk = event.getClickedBlock().getChunk();
        Player player = event.getPlayer();
        // A player with access returns at once and sees nothing. Otherwise protected wins over
        // claimed, and getOwner runs only once isClaimed is true for an unprotected chunk.
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        } else {
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player,"event.interact",
                        chunkStorage.getProtected()
                );
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player,"event.interact",
                        chunkStorage.getOwner(chunk).getName()
                );
            }
        }
    }
}
