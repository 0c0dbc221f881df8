/*
 * Cancels mounting when a player rides something in a chunk they lack access to, and names the
 * protection or the chunk owner on the action bar. Only player riders are handled and armor stands
 * are always allowed; the chunk comes from the rider's location, not the mount's.
 */
package net.almerex.chunks.listeners.mount;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.spigotmc.event.entity.EntityMountEvent;

public class ChunksEntityMount implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityMount(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onChunksEntityMount(EntityMountEvent event) {
        // Non-player riders such as mobs are ignored, which is also what lets the Player cast
        // further down hold.
        if (!event.getEntity().getType().equals(EntityType.PLAYER)){
            return;
        }
        Chunk chunk = event.getEntity().getLocation().getChunk();
        if (!event.getMount().getType().equals(EntityType.ARMOR_STAND)) {
            Player player = (Player) event.getEntity();
            if (!chunkStorage.hasAccess(player,chunk)) {
                // Same order as the leash rule: protection wins over ownership, and an unclaimed
                // chunk lets the mount go through.
                if (chunkStorage.isProtected(chunk)) {
                    event.setCancelled(true);
                    Message.sendActionBar(player,"event.mount",chunkStorage.getProtected());
                } else {
                    if (chunkStorage.isClaimed(chunk)) {
                        event.setCancelled(true);
                        Message.sendActionBar(player,"event.mount",chunkStorage.getOwner(chunk).getName());
                    }
                }
            }
        }
    }
}
