package net.almerex.chunks.listeners.move;

import java.util.Objects;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Shows where a player goes when they cross into another chunk: the owner's or the region's name
 * on entering a chunk of another owner or region, and the name left behind on entering the wild.
 */
public class PlayerMove implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PlayerMove(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerMove(PlayerMoveEvent event) {
        if (event.getTo() == null) return;
        Chunk from = event.getFrom().getChunk();
        Chunk to = event.getTo().getChunk();
        if (from.equals(to)) return;
        String left = getName(from);
        String entered = getName(to);
        if (Objects.equals(left, entered)) return;
        if (entered != null) {
            Message.sendActionBar(event.getPlayer(), "event.visit", entered);
        } else {
            Message.sendActionBar(event.getPlayer(), "event.exit", left);
        }
    }
    /**
     * The owner's name of a claimed chunk, the region's name of a region chunk, null for the wild.
     */
    private String getName(Chunk chunk) {
        if (chunkStorage.isClaimed(chunk)) return chunkStorage.getOwner(chunk).getName();
        if (chunkStorage.hasRegion(chunk)) return chunkStorage.getRegionName(chunk);
        return null;
    }
}
