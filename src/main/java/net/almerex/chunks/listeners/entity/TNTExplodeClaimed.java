package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Cancels primed TNT explosions that reach a claimed chunk unless that chunk allows TNT.
 */
public class TNTExplodeClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public TNTExplodeClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onTNTExplodeClaimed(EntityExplodeEvent event) {
        var chunk = event.getLocation().getChunk();
        // Other explosions are left to EntityExplodeClaimed, which skips primed TNT.
        if (!event.getEntity().getType().equals(EntityType.PRIMED_TNT))return;
        // A blast beside a claim is judged by the claimed chunk it reaches into.
        for (var block : event.blockList())
            if (chunkStorage.isClaimed(block.getChunk()) && !chunkStorage.TNTAllowed(block.getChunk())) chunk = block.getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        if (chunkStorage.TNTAllowed(chunk))return;
        event.setCancelled(true);
    }
}
