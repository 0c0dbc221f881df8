/*
 * Blocks spectral arrow damage to non-hostile entities in a claimed chunk when the shooter is a
 * player without access there, using the shared claimed section. The chunk's claim status and the
 * projectile type are checked first. The enable flag, the hostile list and the ignore list follow,
 * and the shooter is examined last. Shots from non-player shooters are never cancelled. The
 * shooter sees the chunk owner's name in an action bar.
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

public class DamageEntityWithSpectralArrowClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();

    public DamageEntityWithSpectralArrowClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSpectralArrowClaimed(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        // Plain arrows have a different entity type and are handled by the arrow listener instead.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable")) {
            return;
        }
        // Types set to true under is-hostile in the main config, such as a configured CREEPER, can
        // always be shot; unset types read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        // Ignored types return before the protected list, so ignore beats "*".
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the SPECTRAL_ARROW type check above.
        SpectralArrow arrow = (SpectralArrow) event.getDamager();
        // A non-player shooter ends the handler without cancelling.
        if (arrow.getShooter() instanceof Player) {
            // "*" protects every type not ignored; otherwise the exact enum name, such as HORSE,
            // must be listed.
            if (claimed.getStringList("prevent.damage.entity").contains("*")) {
                if (chunkStorage.hasAccess((Player) arrow.getShooter(), chunk)) {
                    return;
                }
                // The event is cancelled before the message is sent, so the damage is blocked
                // whether or not a message follows.
                event.setCancelled(true);
                if (arrow.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) arrow.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            } else if (claimed.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) arrow.getShooter(), chunk)) {
                    return;
                }
                event.setCancelled(true);
                if (arrow.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) arrow.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
