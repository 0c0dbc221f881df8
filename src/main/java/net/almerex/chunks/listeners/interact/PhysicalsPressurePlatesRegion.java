/*
 * Works like the claimed-chunk pressure-plate listener, but for chunks inside a region: the
 * settings come from that chunk's own region configuration, and the action-bar message names the
 * region instead of an owner. The checks return early in a fixed order, so the region
 * configuration is fetched only for a chunk that has a region, a tagged plate, and a player
 * without access.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.Tag;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PhysicalsPressurePlatesRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PhysicalsPressurePlatesRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPhysicalsPressurePlatesRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.PHYSICAL)) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }
        Chunk chunk = event.getClickedBlock().getChunk();
        // Guards the later getRegion(chunk) and getRegionName(chunk) calls, which are reached only
        // for chunks that have a region.
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (!Tag.PRESSURE_PLATES.isTagged(event.getClickedBlock().getType())) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.physicals.enable")) {
            return;
        }
        if (region.getStringList("prevent.physicals.ignore").contains("PRESSURE_PLATES")) {
            return;
        }
        // Only the literal entry "PRESSURE_PLATES" matches, so a region listing
        // STONE_PRESSURE_PLATE by its material name does not block it here.
        if (region.getStringList("prevent.physicals.material").contains("PRESSURE_PLATES")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.physicals",chunkStorage.getRegionName(chunk));
        }
    }
}
