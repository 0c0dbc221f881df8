/*
 * Cancels splash-potion damage to non-player entities in claimed chunks when a player threw the
 * potion without access to the chunk. The handler narrows the event step by step: chunk claimed,
 * damager a splash potion, target not a player, thrower a player without access, target type not
 * in "hostiles". Only then is the damage cancelled and the thrower shown an action-bar message
 * naming the chunk owner.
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

public class EntityDamagedByPotionsClaimed implements Listener {
    public EntityDamagedByPotionsClaimed(Chunks plugin) {
        // The constructor registers the listener, so creating it is all that is needed to activate
        // it.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamagedByPotions(EntityDamageByEntityEvent event) {
        if (!Chunks.getChunkStorage().isClaimed(event.getEntity().getLocation().getChunk())) {
            return;
        }
        // Lingering potions and other damagers have other entity types and are ignored here.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        // Player targets are skipped, so this listener never affects potion damage between
        // players.
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        SplashPotion damager = (SplashPotion) event.getDamager();
        // Potions thrown by non-players, such as witches or dispensers, keep their effect.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            if (Chunks.getChunkStorage().hasAccess(((Player) damager.getShooter()),event.getEntity().getLocation().getChunk())) {
                return;
            }
            // With a type such as "CREEPER" in the "hostiles" list, a potion hitting a creeper
            // here is never cancelled.
            if (Config.get().getStringList("hostiles").contains(event.getEntity().getType().toString())) {
                return;
            }
            event.setCancelled(true);
            // The owner's name fills the claimed-chunk message argument.
            Message.sendActionBar(((Player) damager.getShooter()),"event.damaged-by-potions.claimed",Chunks.getChunkStorage().getOwner(event.getEntity().getLocation().getChunk()).getName());
        }
    }
}
