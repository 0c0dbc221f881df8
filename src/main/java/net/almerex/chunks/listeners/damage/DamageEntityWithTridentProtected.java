/*
 * Applies the chunk-protection rule to tridents. When a player's trident damages a non-player
 * entity in a protected chunk the thrower cannot access, the damage is cancelled if damage.* or
 * the key for the victim's type is true, and the thrower gets an action-bar notice. Other throwers
 * are ignored.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithTridentProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithTridentProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithTridentProtected(EntityDamageByEntityEvent event) {
        // Tridents report the TRIDENT type as the damager, so only trident hits reach the checks
        // below.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) {return;}
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        var trident = (Trident) event.getDamager();
        var config = ProtectedConfig.get();
        // Access can only be checked for a Player thrower. Any other or null thrower makes the
        // handler return without cancelling.
        if (!(trident.getShooter() instanceof Player)) {return;}
        if (chunkStorage.hasAccess((Player) trident.getShooter(),chunk)) {return;}
        // The wildcard key is tried first. If it is false, the victim type's name picks the key,
        // for example damage.HORSE. Cancelling at NORMAL priority stops the damage unless a later
        // listener changes it.
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            if (trident.getShooter() == null) {return;}
            Message.sendActionBar((Player) trident.getShooter(),"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            if (trident.getShooter() == null) {return;}
            Message.sendActionBar((Player) trident.getShooter(),"event.damage.protected");
        }
    }
}
