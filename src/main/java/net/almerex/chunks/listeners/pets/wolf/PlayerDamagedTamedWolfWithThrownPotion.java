/*
 * Guards tamed wolves against splash potions thrown by players, as long as
 * claim.protect-tamed-outside is true. A throw from anyone but the owner, and by a player without
 * chunk edit in the chunk storage, is cancelled for this wolf. The thrower then gets the
 * event.damaged.tamed action bar message with the owner's name. Registration happens when the
 * listener is constructed.
 */
package net.almerex.chunks.listeners.pets.wolf;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedWolfWithThrownPotion implements Listener {
    public PlayerDamagedTamedWolfWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedWolfWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        // Anything whose type is not SPLASH_POTION returns here, so only those entities reach the
        // ThrownPotion cast below.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION))
            return;
        if (!event.getEntity().getType().equals(EntityType.WOLF))
            return;
        Wolf pet = (Wolf) event.getEntity();
        if (!pet.isTamed())
            return;
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            // The shooter is cast once into a local, so the owner check, the edit check and the
            // message all use the same Player.
            Player player = (Player) damager.getShooter();
            if (pet.getOwner() == player)
                return;
            if (Chunks.getChunkStorage().hasChunkEdit(player))
                return;
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
