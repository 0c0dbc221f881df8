/*
 * Blocks arrow damage that players deal to non-player, non-hostile entities in protected chunks
 * when the shooter lacks access to that chunk. Each hit is checked in order: the chunk must be
 * protected, the damager must be an arrow, the target must be neither a player nor listed under
 * "hostiles", and the shooter must be a player. A denied hit is cancelled, and the shooter
 * receives a fixed action-bar message with no owner name.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedByArrowProtected implements Listener {
    public EntityDamagedByArrowProtected(Chunks plugin) {
        // Constructing the listener registers it with the server's plugin manager, so no separate
        // registration step is needed.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByArrow(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isProtected(event.getEntity().getLocation().getChunk())) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        // Target types whose string form appears in the config's "hostiles" list may always be
        // shot here, whoever the shooter is.
        if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
            return;
        }
        Arrow damager = (Arrow) event.getDamager();
        // Only player-shot arrows are restricted; arrows from mobs or dispensers keep their
        // damage.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (!Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()), event.getEntity().getLocation().getChunk())) {
                event.setCancelled(true);
                // Unlike the claimed-chunk message, this key takes no owner-name argument.
                Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-arrow.protected");
            }
        }
    }
}
