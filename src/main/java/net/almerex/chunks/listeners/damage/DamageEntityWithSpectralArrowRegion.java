/*
 * Blocks spectral arrow damage to non-hostile entities in a chunk assigned to a region when a
 * player without access there fired it, reading that region's own settings. The checks cover
 * region membership and projectile type, then the enable flag, the global hostile list and the
 * ignore list. The shooter's identity and access come last. Non-player shooters are never stopped.
 * The shooter gets an action bar naming the region.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithSpectralArrowRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();

    public DamageEntityWithSpectralArrowRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSpectralArrowRegion(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        // Chunks without a region return here; the claimed-chunk listener handles those.
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        // Only spectral arrows continue; plain arrows are handled by the region arrow listener.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.damage.enable")) {
            return;
        }
        // For example, if is-hostile.CREEPER is true in the main config, creepers can be shot
        // freely; unset keys read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the SPECTRAL_ARROW type check above.
        SpectralArrow arrow = (SpectralArrow) event.getDamager();
        // A shooter that is not a player ends the handler without cancelling.
        if (arrow.getShooter() instanceof Player) {
            // "*" protects every remaining type; otherwise the exact enum name, such as HORSE,
            // must be in the region's list.
            if (region.getStringList("prevent.damage.entity").contains("*")) {
                if (chunkStorage.hasAccess((Player) arrow.getShooter(), chunk)) {
                    return;
                }
                // Cancelling before the message means the damage is blocked whether or not a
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
