/*
 * Stops players without access from entering beds in protected chunks when the protected
 * configuration blocks bed entry for all beds or for that bed's material, and shows the reason on
 * the action bar.
 */
package net.almerex.chunks.listeners.bed;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedEnterProtected implements Listener {
    /**
     * Fetched once when the listener is built, so the shared storage must exist before
     * construction.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BedEnterProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onBedEnterProtected(PlayerBedEnterEvent event) {
        Chunk chunk = event.getBed().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        // The wildcard key wins; otherwise the bed's material name is appended, e.g. a red bed
        // checks bed-enter.RED_BED, and a key that is absent reads as false so the player may
        // sleep.
        if (config.getBoolean("bed-enter.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.bed-enter.protected");
        } else if (config.getBoolean("bed-enter." + event.getBed().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.bed-enter.protected");
        }
    }
}
