/*
 * Cancels thrown-trident damage to a tamed donkey when a player other than its owner threw it,
 * while claim.protect-tamed-outside is on, and sends that player an action-bar notice naming the
 * owner. The checks run in this order: config flag, damager type, victim type, tamed state, then
 * the tests on the shooter.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedDonkeyWithTrident implements Listener {
    public PlayerDamagedTamedDonkeyWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedDonkeyWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // The Trident cast below relies on this type test, and every other kind of damager returns
        // here.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT))return;
        if (!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed())return;
        Trident trident = (Trident) event.getDamager();
        if (trident.getShooter() instanceof Player) {
            if (trident.getShooter() == null)return;
            if (pet.getOwner() == trident.getShooter())return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) trident.getShooter()))return;
            // Both the owner check and the chunk-edit check must fail before the event is
            // cancelled.
            event.setCancelled(true);
            Message.sendActionBar((Player) trident.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
