/*
 * Applies the same per-chunk TNT rule to lit TNT blocks as ChunksMinecartTNTExplode applies to
 * minecarts. The judged chunk is picked from the blast centre and the destroyed blocks, and the
 * event is cancelled when that chunk forbids TNT and is protected or claimed.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.Chunk;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class ChunksTNTExplode implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksTNTExplode(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onTNTExplodeClaimed(EntityExplodeEvent event) {
        // Uses the explosion's location rather than where the TNT was lit, unless the blast
        // reaches into a protected or claimed chunk, which is then judged instead.
        Chunk chunk = event.getLocation().getChunk();
        if (!event.getEntity().getType().equals(EntityType.PRIMED_TNT))
            return;
        // Suppose the centre is in a claimed chunk that allows TNT, but the blast reaches a
        // protected chunk that does not. Then chunk becomes the protected one and the explosion is
        // cancelled. If no block matches, the centre chunk is judged alone.
        for (Block block : event.blockList())
            if ((chunkStorage.isProtected(block.getChunk()) || chunkStorage.isClaimed(block.getChunk())) && !chunkStorage.TNTAllowed(block.getChunk())) chunk = block.getChunk();
        if (chunkStorage.TNTAllowed(chunk))
            return;
        if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
        } else if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
        }
    }
}
