/*
 * Stops spectral-arrow damage to a tamed donkey when the arrow was shot by a player who is not its
 * owner. This requires claim.protect-tamed-outside to be on, and the shooter is exempt if
 * chunkStorage reports hasChunkEdit. Each blocked hit cancels the event and sends the shooter an
 * action-bar message with the owner's name.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedDonkeyWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedDonkeyWithSpectralArrow(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    /**
     * Without ignoreCancelled, this handler runs even for events that are already cancelled and
     * can still send the message.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithSpectralArrow(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // Only SPECTRAL_ARROW passes this check; plain arrows are handled by a separate listener,
        // and this check protects the cast below.
        if(!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))return;
        if(!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Donkey pet = (Donkey) event.getEntity();
        if(!pet.isTamed())return;
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
