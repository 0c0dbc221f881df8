/*
 * Stops splash potions thrown by a player from affecting a tamed llama when
 * "claim.protect-tamed-outside" is on. Only EntityDamageByEntityEvent is handled, so only potion
 * hits that arrive as damage events are covered. The thrower, taken from the potion's shooter, may
 * proceed if they own the llama or have chunk edit in the chunk storage. Otherwise the event is
 * cancelled and the thrower gets an action-bar message naming the owner.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedLlamaWithThrownPotion implements Listener {
    public PlayerDamagedTamedLlamaWithThrownPotion(Chunks plugin) {
        // Constructing the listener also registers it with the plugin manager.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedLlamaWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")){
            return;
        }
        // Only SPLASH_POTION is matched, and the ThrownPotion cast below depends on this check.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) {
            return;
        }
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        // The pattern variable binds the thrower as a Player, so no further casts are needed. A
        // non-player thrower skips the whole block.
        if (damager.getShooter() instanceof Player player){
            if (damager.getShooter() == null) {
                return;
            }
            // The owner's own potion passes this reference comparison and is allowed through.
            if (pet.getOwner() == player) {
                return;
            }
            // A thrower with chunk edit is exempt, and their potion damage is not cancelled.
            if (Chunks.getChunkStorage().hasChunkEdit(player)) {
                return;
            }
            event.setCancelled(true);
            Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
