/*
 * Cancels right-clicks on any block in a claimed chunk by players without access, matching on
 * exact material names. The shared "claimed" configuration supplies the lists. An ignore entry
 * always allows the click. A "*" entry in the material list blocks every other block. Otherwise
 * only listed materials are blocked.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractBlockClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractBlockClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractBlockClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        // Access is checked before any configuration is read, so players with access never touch
        // the config.
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) return;
        // The Material enum name, for example "OAK_DOOR", is compared case-sensitively with the
        // config entries.
        String blockType = event.getClickedBlock().getType().toString();
        // The ignore list takes precedence over the wildcard. With ignore ["CHEST"] and material
        // ["*"], a chest click is allowed but a furnace click is cancelled.
        if (claimed.getStringList("prevent.interact.ignore").contains(blockType)) return;
        // "*" matches every block type not already ignored. Both branches cancel the click and
        // send the same owner message.
        if (claimed.getStringList("prevent.interact.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.interact.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
        }
    }
}
