/*
 * Cancels splash-potion damage to non-player, non-hostile entities in protected chunks when the
 * thrower is a player without access to that chunk. The checks go from cheapest to most specific,
 * and each failing one lets the damage through unchanged. A cancelled hit sends the thrower a
 * fixed action-bar message.
 */
package net.almerex.chunks.listeners.entity;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SplashPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamagedByPotionsProtected implements Listener {
    public EntityDamagedByPotionsProtected(Chunks plugin) {
        // Instantiating the listener registers it with the plugin manager right away.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByPotions(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isProtected(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Only the SPLASH_POTION entity type is handled; other damagers fall through untouched.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        SplashPotion damager = (SplashPotion) event.getDamager();
        // Non-player throwers are not restricted, so mob or dispenser potions still apply.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()),event.getEntity().getLocation().getChunk())) {
                return;
            }
            // Types in the "hostiles" list remain damageable by any thrower.
            if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
                return;
            }
            event.setCancelled(true);
            // No owner name is sent, because protected chunks use a fixed message.
            Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-potions.protected");
        }
    }
}
