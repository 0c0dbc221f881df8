package net.almerex.chunks.listeners.connection;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunksPlayerConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Keeps each joining player's entry in the player data: the name, so that commands can name a
 * player who is offline, and the number of chunks claimed, which starts at zero.
 */
public class Login implements Listener {
    public Login(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onLogin(PlayerJoinEvent event) {
        String id = event.getPlayer().getUniqueId().toString();
        ChunksPlayerConfig.get().set(id + ".name", event.getPlayer().getName());
        ChunksPlayerConfig.get().set(id + ".claimed", ChunksPlayerConfig.get().getInt(id + ".claimed"));
        ChunksPlayerConfig.save();
    }
}
