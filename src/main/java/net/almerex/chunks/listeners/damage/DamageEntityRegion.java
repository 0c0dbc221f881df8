/*
 * Stops a player from directly hurting non-hostile entities inside a chunk assigned to a region
 * they have no access to, reading that region's own settings. The checks run in the same order as
 * for claimed chunks: region membership, attacker type, access, the enable flag, the hostile list,
 * the ignore list and the protected list. The action bar reports the region name.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityRegion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityRegion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityRegion(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        // Chunks without a region return here; the claimed-chunk listener handles those.
        if (!chunkStorage.hasRegion(chunk)) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getDamager();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration region = chunkStorage.getRegion(chunk);
        if (!region.getBoolean("prevent.damage.enable")) {
            return;
        }
        // With is-hostile.ZOMBIE set to true in the main config, for example, zombies can be hit
        // freely; unset types read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        // An ignored type returns before the protected list is checked, so ignore beats "*".
        if (region.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // "*" protects every remaining type; otherwise the exact enum name, such as VILLAGER, must
        // be listed.
        if (region.getStringList("prevent.damage.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage",chunkStorage.getRegionName(chunk));
        } else if (region.getStringList("prevent.damage.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage",chunkStorage.getRegionName(chunk));
        }
    }
}
