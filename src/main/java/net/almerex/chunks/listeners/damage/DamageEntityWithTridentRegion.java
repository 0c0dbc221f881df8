/*
 * Cancels trident damage to a non-hostile entity in a region chunk when the throwing player has no
 * access to that chunk, and shows that player the region's name. The chunk's own region section
 * provides the enable flag, the ignore list, and the entity list, where "*" means every type.
 * Types flagged hostile in the main config are never protected here.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithTridentRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithTridentRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithTridentRegion(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        // Chunks outside any region end handling before their region section is read.
        if (!chunkStorage.hasRegion(chunk))return;
        if (!event.getDamager().getType().equals(EntityType.TRIDENT))return;
        var region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.damage.enable"))return;
        // For example, "is-hostile.SPIDER" set true lets tridents hit spiders freely.
        if (Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        var entityType = event.getEntity().getType().toString();
        // Ignored types return before the "*" check, so they stay unprotected.
        if (region.getStringList("prevent.damage.ignore").contains(entityType))return;
        var damager = (Trident) event.getDamager();
        // Only player throwers are judged; other shooters pass unchecked.
        if (damager.getShooter() instanceof Player) {
            if (region.getStringList("prevent.damage.entity").contains("*")) {
                // Players who have access to the chunk are exempt.
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                // getRegionName(chunk) fills the placeholder in "event.damage".
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            } else if (region.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getRegionName(chunk));
            }
        }
    }
}
