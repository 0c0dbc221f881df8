/*
 * Cancels melee damage that a player deals to a tamed donkey they do not own, while
 * claim.protect-tamed-outside is on, and tells the attacker the owner's name on the action bar.
 * Apart from the victim type and the cast, it is the same chain of checks as the cat melee
 * listener.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Stops players other than the owner from hitting a tamed donkey directly, when
 * claim.protect-tamed-outside is on.
 */
public class PlayerDamagedTamedDonkey implements Listener {
    public PlayerDamagedTamedDonkey(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedDonkey(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // This PLAYER type test is what makes the Player cast below succeed, and any other direct
        // attacker, such as a mob, returns here.
        if (!event.getDamager().getType().equals(EntityType.PLAYER))return;
        if (!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Player player = (Player) event.getDamager();
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed())return;
        if (pet.getOwner() == player)return;
        if (Chunks.getChunkStorage().hasChunkEdit(player))return;
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damaged.tamed",pet.getOwner().getName());
    }
}
