/*
 * Cancels arrow damage to a tamed trader llama when a player other than its owner shot the arrow,
 * and shows that shooter the owner's name in the action bar. The checks run in order: the config
 * option, an ARROW damager, a TRADER_LLAMA victim, a tamed llama, and then a player shooter who is
 * neither the owner nor has chunk edit.
 */
package net.almerex.chunks.listeners.pets.traderllama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TraderLlama;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedTraderLlamaWithArrow implements Listener {
    public PlayerDamagedTamedTraderLlamaWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    /**
     * ignoreCancelled keeps its default of false, so this handler runs even when an earlier
     * handler has already cancelled the hit.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedTraderLlamaWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        } else if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        } else if (!event.getEntity().getType().equals(EntityType.TRADER_LLAMA)) {
            return;
        } else {
            TraderLlama pet = (TraderLlama) event.getEntity();
            if (!pet.isTamed()) {
                return;
            } else {
                Arrow damager = (Arrow) event.getDamager();
                // Shooters that are not players, such as dispensers or mobs, fail this test, so
                // their arrows still hurt the llama and no message is sent.
                if (damager.getShooter() instanceof Player) {
                    if (damager.getShooter() == null) {
                        return;
                    } else if (pet.getOwner() == damager.getShooter()) {
                        return;
                    } else if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                        return;
                    } else {
                        event.setCancelled(true);
                        Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed",pet.getOwner().getName());
                    }
                }
            }
        }
    }
}
