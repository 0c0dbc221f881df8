/*
 * Blocks snowball damage to non-hostile entities in a chunk assigned to a region when a player
 * without access there threw it, using that region's own settings. The chunk must have a region
 * and the damager must be a snowball. The enable flag, the global hostile list and the region's
 * ignore list are checked before the thrower. Non-player throwers are never stopped. The action
 * bar tells the thrower the region's name.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithSnowballRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();

    public DamageEntityWithSnowballRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSnowballRegion(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        // Chunks without a region return here; the claimed-chunk listener handles those.
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.damage.enable")) {
            return;
        }
        // With is-hostile.BLAZE true in the main config, for example, blazes can be hit freely;
        // missing keys read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        if (region.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the SNOWBALL type check above.
        Snowball snowball = (Snowball) event.getDamager();
        // A thrower that is not a player ends the handler without cancelling.
        if (snowball.getShooter() instanceof Player) {
            // "*" protects every remaining type; otherwise the exact enum name, such as SHEEP,
            // must appear in the region's list.
            if (region.getStringList("prevent.damage.entity").contains("*")) {
                if (chunkStorage.hasAccess((Player) snowball.getShooter(), chunk)) {
                    return;
                }
                // Cancelling before the message means the damage is blocked whether or not a
                // message follows.
                event.setCancelled(true);
                if (snowball.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) snowball.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            } else if (region.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) snowball.getShooter(), chunk)) {
                    return;
                }
                event.setCancelled(true);
                if (snowball.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) snowball.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            }
        }
    }
}
