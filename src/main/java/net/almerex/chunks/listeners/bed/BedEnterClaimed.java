/*
 * Stops a player from entering a bed in a claimed chunk they have no access to. Every claim uses
 * the same "claimed" configuration rather than settings of its own. The handler finds the bed's
 * chunk and leaves the event alone if that chunk is unclaimed or the player has access. Otherwise
 * it applies the enable flag, then the ignore list, then the material list. When it blocks the
 * bed, it cancels the event and shows an action-bar message with the chunk owner's name.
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

public class BedEnterClaimed implements Listener {
    /**
     * Read once, when the listener is built, so the plugin's storage has to be ready before this
     * constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public BedEnterClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBedEnterClaimed(PlayerBedEnterEvent playerBedEnterEvent) {
        Chunk chunk = playerBedEnterEvent.getBed().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        if (chunkStorage.hasAccess(playerBedEnterEvent.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.bed-enter.enable")) return;
        String material = playerBedEnterEvent.getBed().getType().toString();
        // The ignore list is checked before the material list, so it overrides "*": with material
        // ["*"] and ignore ["RED_BED"], a RED_BED can still be used.
        if (claimed.getStringList("prevent.bed-enter.ignore").contains(material)) return;
        if (claimed.getStringList("prevent.bed-enter.material").contains("*")) {
            playerBedEnterEvent.setCancelled(true);
            Message.sendActionBar(playerBedEnterEvent.getPlayer(), "event.bed-enter", chunkStorage.getOwner(chunk).getName());
        } else {
            if (claimed.getStringList("prevent.bed-enter.material").contains(material)) {
                playerBedEnterEvent.setCancelled(true);
                Message.sendActionBar(playerBedEnterEvent.getPlayer(), "event.bed-enter", chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
