/*
 * Guards block changes made by players, as reported through the entity block-change event, in
 * chunks that are protected or claimed and not accessible to that player. Changes caused by any
 * other entity type return at once and are never cancelled here.
 */
package net.almerex.chunks.listeners.block;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class ChunksChangeBlock implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksChangeBlock(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerChangeBlockClaimed(EntityChangeBlockEvent event) {
        if (!event.getEntity().getType().equals(EntityType.PLAYER)) return;
        // The cast relies on the type check above. Without that check, a non-player entity would
        // throw a ClassCastException here.
        Player player = (Player) event.getEntity();
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.hasAccess(player, chunk)) {
            if (chunkStorage.isProtected(chunk)) {
                event.setCancelled(true);
                Message.sendActionBar(player, "event.change-block", chunkStorage.getProtected());
            } else if (chunkStorage.isClaimed(chunk)) {
                event.setCancelled(true);
                // The chunk is looked up again from the event block, which gives the same chunk as
                // the local variable.
                Message.sendActionBar(player, "event.change-block", chunkStorage.getOwner(event.getBlock().getChunk()).getName());
            }
        }
    }
}
