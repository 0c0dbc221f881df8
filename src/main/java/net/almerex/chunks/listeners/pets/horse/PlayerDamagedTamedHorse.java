/*
 * Cancels melee damage that a player deals to a tamed horse while the
 * "claim.protect-tamed-outside" setting is on. The horse's owner and any player for whom the chunk
 * storage reports chunk edit may still hit it. Each failed check returns early and leaves the
 * event as it was. Only the last branch cancels the hit and tells the attacker through the action
 * bar.
 */
package net.almerex.chunks.listeners.pets.horse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedHorse implements Listener {
    /**
     * Registering in the constructor means that creating one instance is enough to start receiving
     * damage events.
     */
    public PlayerDamagedTamedHorse(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedHorse(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")){
            return;
        }
        // The type checks come before the casts below, so the casts to Player and Horse only run
        // when the damager is a player and the victim is a horse.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.HORSE)) {
            return;
        }
        Player player = (Player) event.getDamager();
        Horse pet = (Horse) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // This is a reference comparison, so the owner can still hit their own horse.
        if (pet.getOwner() == player) {
            return;
        }
        // When hasChunkEdit is true for the attacker, the check is skipped and the damage goes
        // through.
        if (Chunks.getChunkStorage().hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        // The owner's name is passed as the argument for the "event.damaged.tamed" message.
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
