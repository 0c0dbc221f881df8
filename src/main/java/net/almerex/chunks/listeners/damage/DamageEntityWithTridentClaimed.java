/*
 * Cancels trident damage to a non-hostile entity in a claimed chunk when the player who threw the
 * trident has no access there, and tells that player who owns the chunk. Settings are read from
 * the single "claimed" section shared by every claim: an enable flag, an ignore list, and an
 * entity list where "*" covers all types. Types marked hostile in the main config return early and
 * are not guarded.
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

public class DamageEntityWithTridentClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithTridentClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithTridentClaimed(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        // Damage by any non-trident damager returns here, which keeps the Trident cast below
        // valid.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT))return;
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable"))return;
        // A key such as "is-hostile.CREEPER" set true leaves the hit alone.
        if (Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        var entityType = event.getEntity().getType().toString();
        // The ignore list wins over the entity list, including its "*" entry.
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType))return;
        var damager = (Trident) event.getDamager();
        // Tridents thrown by mobs such as drowned are not judged, only those from players.
        if (damager.getShooter() instanceof Player) {
            if (claimed.getStringList("prevent.damage.entity").contains("*")) {
                // A player with access to the chunk may strike entities in it.
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                // getOwner(chunk) supplies the name shown in the "event.damage" message.
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            } else if (claimed.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
