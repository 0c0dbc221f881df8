/*
 * Blocks spectral-arrow damage to a tamed trader llama when a player other than the owner shot the
 * arrow, and shows the shooter the owner's name in the action bar. The handler works through early
 * returns on the config option, the SPECTRAL_ARROW damager type, the TRADER_LLAMA victim, and
 * whether the llama is tamed. It then checks the shooter's identity and chunk-edit status before
 * cancelling.
 */
package net.almerex.chunks.listeners.pets.traderllama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.TraderLlama;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedTraderLlamaWithSpectralArrow implements Listener {
    public PlayerDamagedTamedTraderLlamaWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedTraderLlamaWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        } else if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            // Only SPECTRAL_ARROW damagers get past this point; ordinary arrows have their own
            // EntityType and are handled by the arrow listener.
            return;
        } else if (!event.getEntity().getType().equals(EntityType.TRADER_LLAMA)) {
            return;
        } else {
            TraderLlama pet = (TraderLlama) event.getEntity();
            if (!pet.isTamed()) {
                return;
            } else {
                SpectralArrow damager = (SpectralArrow) event.getDamager();
                if (damager.getShooter() instanceof Player) {
                    if (damager.getShooter() == null) {
                        return;
                    } else if (pet.getOwner() == damager.getShooter()) {
                        return;
                    } else if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                        // A shooter for whom the chunk storage reports chunk edit keeps the hit
                        // and gets no message.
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
