/*
 * Cancels damage that a player deals directly to a non-player entity inside a protected chunk when
 * the player lacks access there and the protection config covers that entity's type, then shows
 * the player an action-bar message. Checks run from cheapest to dearest: entity types, chunk
 * protection, player access, then config.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityProtected implements Listener {
    /**
     * Set by the field initializer, which runs before the constructor registers the listener, so
     * the shared storage must already exist when this class is built.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityProtected(EntityDamageByEntityEvent event) {
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {return;}
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        var player = (Player) event.getDamager();
        if (chunkStorage.hasAccess(player,chunk)) {return;}
        var config = ProtectedConfig.get();
        // A true damage.* blocks every non-player type. Otherwise the per-type key is read, for
        // example damage.COW for a cow, and a missing key reads as false, so the hit goes through.
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damage.protected");
        }
    }
}
