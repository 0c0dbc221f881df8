/*
 * Applies the tamed-wolf protection to arrows. When claim.protect-tamed-outside is on and a
 * player-shot arrow hits a tamed wolf the shooter does not own, the damage is cancelled and the
 * shooter sees an action bar message with the owner's name. The event itself carries the arrow,
 * not the player, so the shooter is read from the projectile.
 */
package net.almerex.chunks.listeners.pets.wolf;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedWolfWithArrow implements Listener {
    public PlayerDamagedTamedWolfWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedWolfWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        if (!event.getDamager().getType().equals(EntityType.ARROW))
            return;
        if (!event.getEntity().getType().equals(EntityType.WOLF))
            return;
        Wolf pet = (Wolf) event.getEntity();
        if (!pet.isTamed())
            return;
        Arrow damager = (Arrow) event.getDamager();
        // The instanceof test is false for a null shooter and for any non-player source such as a
        // mob or block, so those arrows hurt the wolf unchecked.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            if (pet.getOwner() == damager.getShooter())
                return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
