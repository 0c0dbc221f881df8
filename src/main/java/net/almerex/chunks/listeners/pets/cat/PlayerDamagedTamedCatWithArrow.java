/*
 * Cancels arrow damage to a tamed cat when a player other than the owner shot the arrow, under the
 * same config flag as the melee listener. It then sends the shooter an action-bar notice that
 * names the owner. The checks run in order: config flag, damager type, victim type, tamed state,
 * then the shooter.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedCatWithArrow implements Listener {
    public PlayerDamagedTamedCatWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedCatWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if (!event.getDamager().getType().equals(EntityType.ARROW))return;
        if (!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed())return;
        Arrow arrow = (Arrow) event.getDamager();
        // Only player shooters are handled here, so arrows from mobs or dispensers leave the event
        // as it was.
        if (arrow.getShooter() instanceof Player) {
            if (arrow.getShooter() == null)return;
            if (pet.getOwner() == arrow.getShooter())return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) arrow.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) arrow.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
