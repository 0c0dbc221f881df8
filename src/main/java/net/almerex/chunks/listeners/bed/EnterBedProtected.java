/*
 * Handles bed entry in protected chunks the same way as the claimed-chunk listener, but it reads
 * the protected config and sends a message that names no owner. The constructor self-registers.
 */
package net.almerex.chunks.listeners.bed;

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
import org.bukkit.event.player.PlayerBedEnterEvent;

public class EnterBedProtected implements Listener {
    private final ChunkStorage chunkStorage;
    public EnterBedProtected(Chunks plugin) {
        this.chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEnterBedProtected(PlayerBedEnterEvent event) {
        Chunk chunk = event.getBed().getChunk();
        // Only protected chunks are handled. Claimed chunks are left to the other listener.
        if (!chunkStorage.isProtected(chunk)) {
            return;
        }
        Player player = event.getPlayer();
        // Players with access skip every config check.
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration fileConfiguration = ProtectedConfig.get();
        // A true wildcard blocks every bed type. Otherwise only beds whose Material name key is
        // true, such as "bed-enter.WHITE_BED", are blocked.
        if (fileConfiguration.getBoolean("bed-enter.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player, "event.bed-enter.protected");
        } else if (fileConfiguration.getBoolean("bed-enter." + event.getBed().getType())) {
            // Both branches cancel and send the same message. They differ only in which key
            // matched.
            event.setCancelled(true);
            Message.sendActionBar(player, "event.bed-enter.protected");
        }
    }
}
