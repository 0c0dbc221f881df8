/*
 * Blocks snowball damage to non-hostile entities in a claimed chunk when a player without access
 * threw the snowball, reading the shared claimed section. Filtering goes from the chunk's claim
 * status and the projectile type to the enable flag, the hostile list and the ignore list. The
 * thrower is checked for access only after that. Snowballs from non-player sources never cause a
 * cancel. The action bar tells the thrower the chunk owner's name.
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

public class DamageEntityWithSnowballClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithSnowballClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSnowballClaimed(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        // Only snowballs reach the rest of the handler; other projectiles have their own
        // listeners.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable")) {
            return;
        }
        // For example, with is-hostile.BLAZE true in the main config, blazes can be hit freely;
        // missing keys read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        // Ignored types return before the protected list is read, so they stay hittable even under
        // "*".
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the SNOWBALL type check above.
        Snowball snowball = (Snowball) event.getDamager();
        // A thrower that is not a player ends the handler without cancelling.
        if (snowball.getShooter() instanceof Player) {
            // "*" protects every remaining type; otherwise the exact enum name, such as SHEEP,
            // must be listed.
            if (claimed.getStringList("prevent.damage.entity").contains("*")) {
                if (chunkStorage.hasAccess((Player) snowball.getShooter(), chunk)) {
                    return;
                }
                // The event is cancelled before the message is sent, so the damage is blocked
                // whether or not a message follows.
                event.setCancelled(true);
                if (snowball.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) snowball.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            } else if (claimed.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) snowball.getShooter(), chunk)) {
                    return;
                }
                event.setCancelled(true);
                if (snowball.getShooter() == null) {
                    return;
                }
                Message.sendActionBar((Player) snowball.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
