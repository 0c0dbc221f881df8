/*
 * Stops mobs not marked under is-hostile from targeting a player who lacks access to the mob's
 * chunk, when that chunk is protected or claimed. Targets that are not players are ignored, and
 * hostile mobs keep normal targeting.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;

import org.bukkit.Chunk;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class ChunksEntityTarget implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksEntityTarget(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityTargetClaimed(EntityTargetEvent event) {
        // The mob's chunk decides, not the player's: a mob inside a claim targeting a visitor
        // standing just outside it still has its targeting cancelled.
        Chunk chunk = event.getEntity().getLocation().getChunk();
        // A cleared target arrives as null, so this guard must run before the type check and cast
        // below.
        if (event.getTarget() == null)return;
        // hostile entities may still target players
        if (Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        if (!event.getTarget().getType().equals(EntityType.PLAYER))return;
        Player player = (Player) event.getTarget();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        } else if (chunkStorage.isProtected(chunk)) {
            event.setCancelled(true);
        } else if (chunkStorage.isClaimed(chunk)) {
            event.setCancelled(true);
        }
    }
}
