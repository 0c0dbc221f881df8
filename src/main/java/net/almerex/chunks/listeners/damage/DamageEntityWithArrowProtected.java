/*
 * Applies the protection rule to arrows. If a player's arrow hits a non-player entity in a
 * protected chunk the shooter cannot access, the damage is cancelled when damage.* or the key for
 * the victim's type is true, and the shooter is told on the action bar. Arrows whose shooter is
 * not a player are left alone.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithArrowProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithArrowProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithArrowProtected(EntityDamageByEntityEvent event) {
        // Every EntityDamageByEntityEvent reaches all of these listeners, so this damager-type
        // filter is what keeps each one to its own projectile.
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {return;}
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        // This cast holds because the damager's type was checked as ARROW above.
        var arrow = (Arrow) event.getDamager();
        var config = ProtectedConfig.get();
        // instanceof is false for a null shooter, so arrows with no shooter return here too, and
        // the later Player casts always succeed.
        if (!(arrow.getShooter() instanceof Player)) {return;}
        if (chunkStorage.hasAccess((Player) arrow.getShooter(),chunk)) {return;}
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            if (arrow.getShooter() == null) {return;}
            Message.sendActionBar((Player) arrow.getShooter(),"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            if (arrow.getShooter() == null) {return;}
            Message.sendActionBar((Player) arrow.getShooter(),"event.damage.protected");
        }
    }
}
