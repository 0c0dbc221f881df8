/*
 * Stops a player from entering a bed inside a region chunk they have no access to. The rules come
 * from that chunk's own region configuration, so each region can set different bed rules. The
 * checks run in the same order as for claims: the region test, the access test, the enable flag,
 * the ignore list, then the material list. A refusal cancels the event and shows an action-bar
 * message with the region's name.
 */
package net.almerex.chunks.listeners.bed;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedEnterRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BedEnterRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBedEnterRegion(PlayerBedEnterEvent playerBedEnterEvent) {
        Chunk chunk = playerBedEnterEvent.getBed().getChunk();
        // This handler is gated by hasRegion rather than isClaimed, and the configuration is
        // looked up per chunk instead of the shared "claimed" one.
        if (!chunkStorage.hasRegion(chunk)) return;
        if (chunkStorage.hasAccess(playerBedEnterEvent.getPlayer(), chunk)) return;
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.bed-enter.enable")) return;
        String material = playerBedEnterEvent.getBed().getType().toString();
        if (region.getStringList("prevent.bed-enter.ignore").contains(material)) return;
        if (region.getStringList("prevent.bed-enter.material").contains("*")) {
            playerBedEnterEvent.setCancelled(true);
            // The message argument is the region name, whereas the claim listeners pass the
            // owner's name.
            Message.sendActionBar(playerBedEnterEvent.getPlayer(), "event.bed-enter", chunkStorage.getRegionName(chunk));
        } else {
            if (region.getStringList("prevent.bed-enter.material").contains(material)) {
                playerBedEnterEvent.setCancelled(true);
                Message.sendActionBar(playerBedEnterEvent.getPlayer(), "event.bed-enter", chunkStorage.getRegionName(chunk));
            }
        }
    }
}
