/*
 * Cancels chat commands sent by a player who stands in a chunk assigned to a region they lack
 * access to, using that region's own settings rather than the shared claimed section. Registration
 * happens in the constructor, and the action bar names the region instead of an owner.
 */
package net.almerex.chunks.listeners.chat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocessRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PlayerCommandPreprocessRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerCommandPreprocessRegion(PlayerCommandPreprocessEvent event) {
        var chunk = event.getPlayer().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {
            return;
        }
        // Settings are looked up per chunk, so two regions can block different command lists.
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.commands.enable")) {
            return;
        }
        for (String disabledCommand:region.getStringList("prevent.commands.command")) {
            // Entries are matched as substrings of the lowercased message, and every matching
            // entry sends its own action bar.
            if (event.getMessage().toLowerCase().contains(disabledCommand)){
                event.setCancelled(true);
                Message.sendActionBar(event.getPlayer(),"event.command",chunkStorage.getRegionName(chunk));
            }
        }
    }
}
