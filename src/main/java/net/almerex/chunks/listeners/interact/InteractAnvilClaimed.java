/*
 * Cancels right-clicks on anvils in claimed chunks by players who lack access to that chunk. The
 * shared "claimed" configuration decides whether the rule applies. It applies when interact
 * prevention is enabled, "ANVIL" is not in the ignore list and "ANVIL" is in the material list. On
 * refusal, the player sees an action-bar message naming the chunk's owner.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.Tag;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractAnvilClaimed implements Listener {
    /**
     * Read once when the listener is built, so the plugin's chunk storage must exist before this
     * constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public InteractAnvilClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractAnvilClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if (event.getClickedBlock() == null) return;
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) return;
        // Tag.ANVIL covers the plain, chipped and damaged anvils, so all three are matched by the
        // single "ANVIL" config entry.
        if (!Tag.ANVIL.isTagged(event.getClickedBlock().getType())) return;
        if (chunkStorage.hasAccess(event.getPlayer(), chunk)) return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.interact.enable")) return;
        // The ignore list is checked first and wins: if both lists hold "ANVIL", the click goes
        // through.
        if (claimed.getStringList("prevent.interact.ignore").contains("ANVIL")) return;
        if (!claimed.getStringList("prevent.interact.material").contains("ANVIL")) return;
        event.setCancelled(true);
        Message.sendActionBar(event.getPlayer(), "event.interact", chunkStorage.getOwner(chunk).getName());
    }
}
