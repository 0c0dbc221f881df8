/*
 * Stops a player from directly hurting non-hostile entities inside a claimed chunk they have no
 * access to, reading its rules from the shared claimed section. The checks run in a fixed order:
 * claim status, attacker type, access, the enable flag, the global hostile list, the ignore list
 * and finally the protected list. Any check that fails returns early and leaves the damage
 * untouched.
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

public class DamageEntityClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntity(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        // Only damage dealt by a player entity itself counts here; arrows, spectral arrows and
        // snowballs are handled by the listeners keyed on those projectile types.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player player = (Player) event.getDamager();
        if (chunkStorage.hasAccess(player, chunk)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable")) {
            return;
        }
        // Types set to true under is-hostile in the main config stay attackable; a missing key
        // reads as false, so unlisted types remain protected.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        // The ignore list wins over the protected list, even over a "*" entry.
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // A "*" entry protects every type that got this far; otherwise the exact enum name, such
        // as COW, must appear in the list.
        if (claimed.getStringList("prevent.damage.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage",chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.damage.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage",chunkStorage.getOwner(chunk).getName());
        }
    }
}
