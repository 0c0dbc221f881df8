/*
 * Cancels a player's direct hit on someone else's tamed mule while the config flag
 * claim.protect-tamed-outside is true. Registration happens in the constructor. The handler runs a
 * chain of early returns in this order: flag, damager type, victim type, tamed state, ownership,
 * then the chunk storage lookup. Only an event that passes every test is cancelled, and the
 * attacker is sent a message.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedMule implements Listener {
    public PlayerDamagedTamedMule(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedMule(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.MULE)) {
            return;
        }
        // Both casts hold only because the two type checks above already matched PLAYER and MULE,
        // so those checks must stay ahead of them.
        var player = (Player) event.getDamager();
        var pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // The owner may hit their own mule. The comparison uses ==, so the owner must be the same
        // object as the attacking player.
        if (pet.getOwner() == player) {
            return;
        }
        if (Chunks.getChunkStorage().hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
