/*
 * Blocks arrow damage to non-hostile entities in a chunk assigned to a region when the shooter is
 * a player without access there, using that region's own settings. Only after the projectile type,
 * enable flag, hostile list and ignore list pass does it check who fired the arrow. Arrows from
 * non-player shooters are never cancelled. The shooter receives an action bar naming the region.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithArrowRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithArrowRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithArrowRegion(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        // Only plain arrows pass; spectral arrows have a separate entity type.
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.damage.enable")) {
            return;
        }
        // A type set to true under is-hostile in the main config, say SKELETON, can always be
        // shot; unset types read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the ARROW type check above.
        Arrow arrow = (Arrow) event.getDamager();
        // A non-player shooter ends the handler without cancelling.
        if (arrow.getShooter() instanceof Player) {
            // "*" protects every type not ignored; otherwise the exact enum name must appear in
            // the region's list.
            if (region.getStringList("prevent.damage.entity").contains("*")) {
                if (chunkStorage.hasAccess((Player) arrow.getShooter(), chunk)) {
                    return;
                }
                // Cancelling comes before the message, so the damage is blocked whether or not a
                // message follows.
                event.setCancelled(true);
                if (arrow.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) arrow.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            } else if (region.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) arrow.getShooter(), chunk)) {
                    return;
                }
                event.setCancelled(true);
                if (arrow.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) arrow.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            }
        }
    }
}
