/*
 * Cancels snowball hits on a tamed wolf when claim.protect-tamed-outside is enabled and the
 * thrower is a player other than the owner. Players for whom the chunk storage reports chunk edit
 * are exempt. A blocked thrower is shown an action bar notice naming the owner, and the
 * constructor registers the listener.
 */
package net.almerex.chunks.listeners.pets.wolf;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedWolfWithSnowball implements Listener {
    public PlayerDamagedTamedWolfWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedWolfWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        // The damager type is checked first, so the cast to Snowball below only runs on snowballs
        // and not on other damagers that share this event.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL))
            return;
        if (!event.getEntity().getType().equals(EntityType.WOLF))
            return;
        Wolf pet = (Wolf) event.getEntity();
        if (!pet.isTamed())
            return;
        Snowball damager = (Snowball) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            // Owner and thrower are compared by reference, so the owner's own snowball passes when
            // getOwner returns that same player object.
            if (pet.getOwner() == damager.getShooter())
                return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
