/*
 * Applies the tamed-cat protection to spectral arrows: when claim.protect-tamed-outside is set, a
 * player's spectral arrow hitting another player's tamed cat is cancelled and the shooter is told
 * who owns it. Wild cats, the owner's own shots and players with chunk edit in ChunkStorage are
 * let through.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedCatWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedCatWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // SPECTRAL_ARROW is a separate type from ARROW, which is why the plain-arrow listener does
        // not cover this case.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.CAT)) {
            return;
        }
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed()){
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (!(damager.getShooter() instanceof Player)) {
            return;
        }
        if (damager.getShooter() == null) {
            return;
        }
        if (pet.getOwner() == damager.getShooter()) {
            return;
        }
        // Chunk edit is asked of the shooter, so a player who holds it may hit any tamed cat with
        // this arrow.
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(),"event.damage-tamed",pet.getOwner().getName());
    }
}
