/*
 * Region version of the claimed-chunk mount listener: it reads the configuration of the region
 * holding the rider's chunk and names that region in the action-bar message. Only player riders
 * are checked, armor-stand mounts pass without any lookup, and players with access return before
 * any configuration is read.
 */
package net.almerex.chunks.listeners.mount;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.spigotmc.event.entity.EntityMountEvent;

public class MountRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public MountRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onMountRegion(EntityMountEvent event) {
        Chunk chunk = event.getEntity().getLocation().getChunk();
        // This is checked before the rider type, so every mount in a chunk without a region
        // returns at once.
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (event.getMount().getType().equals(EntityType.ARMOR_STAND)) {
            return;
        }
        // This cast is reached only after the PLAYER check, so the entity is a player here.
        Player player = (Player) event.getEntity();
        if (chunkStorage.hasAccess(player,chunk)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.mount.enable")) {
            return;
        }
        // This is the mount's type name, e.g. MINECART. With entity [MINECART], only minecarts are
        // blocked, and an ignore entry for MINECART would override that.
        String entityType = event.getMount().getType().toString();
        if (region.getStringList("prevent.mount.ignore").contains(entityType)) {
            return;
        }
        // "*" blocks every mount type that is not ignored; the other branch needs an exact,
        // whole-string match with the type name.
        if (region.getStringList("prevent.mount.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.mount",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.mount.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.mount",chunkStorage.getRegionName(chunk));
        }
    }
}
