/*
 * Cancels spectral arrow damage to a tamed mule when the arrow came from a player other than the
 * mule's owner, unless chunkStorage.hasChunkEdit allows that player. The shooter is then sent an
 * action bar message carrying the owner's name.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedMuleWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedMuleWithSpectralArrow(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {return;}
        if (!event.getEntity().getType().equals(EntityType.MULE)) {return;}
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {return;}
        // The cast is safe because the damager type was checked as SPECTRAL_ARROW above.
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (!(damager.getShooter() instanceof Player)) {return;}
        if (damager.getShooter() == null) {return;}
        if (pet.getOwner() == damager.getShooter()) {return;}
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {return;}
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
    }
}
