/*
 * Blocks physical interactions, such as stepping on plates or tripwires or trampling farmland, by
 * players without access in region chunks, matching the block's material name against the region's
 * lists. Unlike the pressure-plate listeners, it checks any material and cancels silently, with no
 * message sent.
 */
package net.almerex.chunks.listeners.interact;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PhysicalsRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public PhysicalsRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPhysicalsRegion(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.PHYSICAL)) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }
        Chunk chunk = event.getClickedBlock().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        // Players with access return before the configuration is read, so this listener never
        // cancels their interactions.
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.physicals.enable")) {
            return;
        }
        // This is the material's enum name, e.g. FARMLAND. The ignore list wins over the material
        // list, so with ignore [FARMLAND] and material ["*"], farmland stays usable while
        // tripwires are blocked.
        String blockType = event.getClickedBlock().getType().toString();
        if (region.getStringList("prevent.physicals.ignore").contains(blockType)) {
            return;
        }
        // "*" blocks every material not listed in the ignore list
        if (region.getStringList("prevent.physicals.material").contains("*")) {
            event.setCancelled(true);
        } else if (region.getStringList("prevent.physicals.material").contains(blockType)) {
            event.setCancelled(true);
        }
    }
}
