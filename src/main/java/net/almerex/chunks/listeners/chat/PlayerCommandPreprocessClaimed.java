/*
 * Cancels chat commands sent by a player who stands in a claimed chunk they have no access to,
 * when the shared "claimed" settings turn command blocking on and the command text contains a
 * listed entry. The constructor registers the listener with the server, so creating an instance is
 * enough to activate it. The owner's name is shown in the action bar.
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

public class PlayerCommandPreprocessClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PlayerCommandPreprocessClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerCommandPreprocessClaimed(PlayerCommandPreprocessEvent event) {
        var chunk = event.getPlayer().getChunk();
        // The claim and access checks run before any settings are read, so owners and trusted
        // players are never affected.
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.commands.enable")) {
            return;
        }
        for (String disabledCommand:claimed.getStringList("prevent.commands.command")) {
            // Matching is a substring test on the lowercased message, so an entry such as /home
            // also catches /homes, and each further matching entry cancels again and sends one
            // more action bar.
            if (event.getMessage().toLowerCase().contains(disabledCommand)) {
                event.setCancelled(true);
                Message.sendActionBar(event.getPlayer(),"event.command",chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
