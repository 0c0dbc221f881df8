/*
 * On each join by a player with the permission, a background task reads a version string from the
 * configured address and compares it, trimmed, with the plugin's declared version. Any difference,
 * whether older or newer, sends the update message with the text that was read, and read errors or
 * a malformed address are only logged.
 */
package net.almerex.chunks.listeners.connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining player with chunks.notify-update when the newest version, read in the background
 * from the address under update.url in config.yml, is not the running one. An empty address turns
 * the check off.
 */
public class NotifyUpdate implements Listener {
    private final Chunks plugin;
    public NotifyUpdate(Chunks plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onNotifyUpdate(PlayerJoinEvent event) {
        if (!event.getPlayer().hasPermission("chunks.notify-update")) return;
        String address = Config.get().getString("update.url");
        if (address == null || address.isEmpty()) return;
        // The network read runs off the main thread, so a slow or unreachable address cannot stall
        // the join.
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream stream = URI.create(address).toURL().openStream()) {
                // Trimming drops a trailing newline, so "1.2\n" still equals version "1.2".
                String newest = new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (!newest.equals(plugin.getDescription().getVersion())) {
                    Message.sendMessage(event.getPlayer(), "event.update", newest);
                }
            } catch (IOException | IllegalArgumentException e) {
                Message.sendLog("Cannot read the newest version from " + address + ": " + e.getMessage());
            }
        });
    }
}
