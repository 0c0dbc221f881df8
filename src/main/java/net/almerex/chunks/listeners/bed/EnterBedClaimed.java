/*
 * Blocks players without access from entering beds in claimed chunks, using the claimed config to
 * decide which beds are blocked, and tells them on the action bar who owns the chunk. The
 * constructor registers the listener, so creating an instance is enough to activate it.
 */
package net.almerex.chunks.listeners.bed;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ClaimedConfig;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class EnterBedClaimed implements Listener {
    private final ChunkStorage chunkStorage;
    public EnterBedClaimed(Chunks plugin) {
        this.chunkStorage = Chunks.getChunkStorage();
        // Registering here means each construction adds another handler, so one instance should be
        // created.
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEnterBedClaimed(PlayerBedEnterEvent event) {
        Chunk chunk = event.getBed().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration fileConfiguration = ClaimedConfig.get();
        // The wildcard key is checked first. The per-bed key, e.g. "bed-enter.RED_BED" from the
        // Material name, is read only when the wildcard is false. Missing keys read as false,
        // which allows entry.
        if (fileConfiguration.getBoolean("bed-enter.*")) {
            event.setCancelled(true);
            // The owner's name fills the message placeholder.
            Message.sendActionBar(player, "event.bed-enter.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (fileConfiguration.getBoolean("bed-enter." + event.getBed().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.bed-enter.claimed", chunkStorage.getOwner(chunk).getName());
        }
    }
}
