/*
 * Cancels cauldron level changes caused by players without access in chunks that have a region,
 * when that region's configuration sets the flag. There is a single boolean and no material or
 * ignore lists. Changes with no causing entity, or a non-player one, always pass.
 */
package net.almerex.chunks.listeners.cauldron;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.CauldronLevelChangeEvent;

public class CauldronLevelChangeRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public CauldronLevelChangeRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onCauldronLevelChangeRegion(CauldronLevelChangeEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk))
            return;
        // Null entities fail instanceof too, so only player-caused changes reach the access check.
        if (!(event.getEntity() instanceof Player))
            return;
        Player player = (Player) event.getEntity();
        if (chunkStorage.hasAccess(player, chunk))
            return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        // Read from this chunk's own region, so regions can differ. A missing key reads as false
        // and allows the change.
        if (!region.getBoolean("prevent.cauldron-level-change"))
            return;
        event.setCancelled(true);
        // The region's name fills the action-bar message that is sent to the blocked player.
        Message.sendActionBar(player,"event.cauldron-level-change",chunkStorage.getRegionName(chunk));
    }
}
