/*
 * Applies the same access-and-config rule to snowballs thrown by players. A hit on a non-player
 * entity in a protected chunk is cancelled for a shooter without access when damage.* or the
 * victim type's key is true. Snowballs from non-player sources never get past the shooter check.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithSnowballProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithSnowballProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSnowballProtected(EntityDamageByEntityEvent event) {
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {return;}
        // Players as victims are skipped, so hits on players fall outside this protection.
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        var snowball = (Snowball) event.getDamager();
        var config = ProtectedConfig.get();
        // Only a Player shooter can be checked against chunk access. Any other source, including
        // null, returns without touching the event.
        if (!(snowball.getShooter() instanceof Player)) {return;}
        if (chunkStorage.hasAccess((Player) snowball.getShooter(),chunk)) {return;}
        // Config lookup comes last, after the storage checks have already ruled out unprotected
        // chunks and players with access. damage.* wins over a per-type key such as damage.SHEEP.
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            if (snowball.getShooter() == null) {return;}
            Message.sendActionBar((Player) snowball.getShooter(),"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            if (snowball.getShooter() == null) {return;}
            Message.sendActionBar((Player) snowball.getShooter(),"event.damage.protected");
        }
    }
}
