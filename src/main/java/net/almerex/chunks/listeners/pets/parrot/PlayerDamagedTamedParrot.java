/*
 * Cancels a player's direct hit on someone else's tamed parrot while claim.protect-tamed-outside
 * is true. The handler works the same chain of early returns as the mule version: flag, damager
 * type, victim type, tamed state, ownership, then the chunk storage lookup. An event that passes
 * all of them is cancelled, and the attacker is messaged.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedParrot implements Listener {
    public PlayerDamagedTamedParrot(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedParrot(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {
            return;
        }
        // These casts rely on the type checks above having matched PLAYER and PARROT.
        var player = (Player) event.getDamager();
        var pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        if (pet.getOwner() == player) {
            return;
        }
        // When hasChunkEdit returns true for the attacker, the hit on another player's parrot is
        // allowed.
        if (Chunks.getChunkStorage().hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
