/*
 * Cancels pressure-plate triggers by players without access in claimed chunks, using one shared
 * "claimed" configuration rather than a per-chunk one. The handler is a chain of early returns: a
 * physical action on a block, a claimed chunk, a plate in the pressure-plate tag, a player without
 * access, the feature enabled, and no ignore entry. Only then does the material list decide, and a
 * blocked player gets an action-bar message naming the chunk owner.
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

public class PhysicalsPressurePlatesClaimed implements Listener {
    /**
     * Read once when the listener is built, so the static storage must already exist before
     * construction.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PhysicalsPressurePlatesClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPhysicalsPressurePlatesClaimed(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.PHYSICAL)) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        // Any block in the pressure-plate tag qualifies, so wooden, stone and weighted plates are
        // all handled the same way.
        if (!Tag.PRESSURE_PLATES.isTagged(event.getClickedBlock().getType())) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.physicals.enable")) {
            return;
        }
        // Both lists are matched against the literal entry "PRESSURE_PLATES", not the block's
        // material name, and a "*" entry alone does not cancel here.
        if (claimed.getStringList("prevent.physicals.ignore").contains("PRESSURE_PLATES")) {
            return;
        }
        if (claimed.getStringList("prevent.physicals.material").contains("PRESSURE_PLATES")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.physicals",chunkStorage.getOwner(chunk).getName());
        }
    }
}
