/*
 * Cancels right-clicks on blocks in protected chunks by players without access, when the protected
 * config blocks the clicked material or every material. The refused player sees a fixed action-bar
 * message that, unlike the claimed version, carries no owner name.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractProtected(PlayerInteractEvent event) {
        // Clicks into air carry no block, and the action check below then drops anything other
        // than a right-click on a block.
        if (event.getClickedBlock() == null) {
            return;
        }
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        // The wildcard wins; otherwise a key such as "interact.materials.LEVER" decides, and a
        // missing key reads as false.
        if (ProtectedConfig.get().getBoolean("interact.materials.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.protected");
        } else if (ProtectedConfig.get().getBoolean("interact.materials." + event.getClickedBlock().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.interact.protected");
        }
    }
}
