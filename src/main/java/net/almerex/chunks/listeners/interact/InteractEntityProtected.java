/*
 * Cancels right-clicks on entities that stand in protected chunks when the player lacks access and
 * the protected config blocks that entity type, or all types through "interact.entities.*". The
 * plain entity-interact handler does the work and the at-entity handler forwards to it. Both kinds
 * of click therefore pass the same checks and send the same action-bar message.
 */
package net.almerex.chunks.listeners.interact;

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
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class InteractEntityProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractEntityProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractEntityProtected(PlayerInteractEntityEvent event) {
        // Protection is judged by the clicked entity's chunk, not by the player's.
        Chunk chunk = event.getRightClicked().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration config = ProtectedConfig.get();
        if (config.getBoolean("interact.entities.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.protected");
        } else if (config.getBoolean("interact.entities." + event.getRightClicked().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.protected");
        }
    }
    /**
     * Right-clicks on armour stands come only as this event, which Paper does not hand to the
     * handler above.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractEntityProtectedAt(PlayerInteractAtEntityEvent event) {
        // The at-entity event is a subclass of the plain interact event, so it can be passed
        // straight through.
        onInteractEntityProtected(event);
    }
}
