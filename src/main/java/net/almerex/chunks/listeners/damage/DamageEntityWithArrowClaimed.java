/*
 * Blocks arrow damage to non-hostile entities in a claimed chunk when the arrow was shot by a
 * player who lacks access there, using the shared claimed section. Unlike the melee listener, the
 * access check waits until the shooter is known to be a player. Arrows from mobs or other
 * non-player shooters are therefore never cancelled. The action bar goes to the shooter and names
 * the chunk's owner.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithArrowClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithArrowClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithArrow(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        // Spectral arrows have their own entity type and fail this test.
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable")) {
            return;
        }
        // If is-hostile.ZOMBIE is true in the main config, for example, zombies can be shot freely
        // here; unset types read as false.
        if (Config.get().getBoolean("is-hostile."+event.getEntity().getType())) {
            return;
        }
        String entityType = event.getEntity().getType().toString();
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType)) {
            return;
        }
        // The cast relies on the ARROW type check above.
        Arrow arrow = (Arrow) event.getDamager();
        // A shooter that is not a player ends the handler without cancelling.
        if (arrow.getShooter() instanceof Player) {
            // Both branches do the same work; "*" protects every type not ignored, while the
            // second branch needs the exact enum name, such as VILLAGER, in the list.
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
