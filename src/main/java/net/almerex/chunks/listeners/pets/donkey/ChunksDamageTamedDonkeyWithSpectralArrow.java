/*
 * Stops a player's spectral arrow from hurting a tamed donkey that the shooter does not own, while
 * claim.protect-tamed-outside is true, and shows the owner's name on the shooter's action bar.
 * Spectral arrows fired by non-players, and shooters for whom ChunkStorage.hasChunkEdit is true,
 * leave the damage untouched.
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

public class ChunksDamageTamedDonkeyWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedDonkeyWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // EntityType.SPECTRAL_ARROW is a separate type from ARROW, so this handler and the plain
        // arrow handler never both act on one event.
        if (!(event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.DONKEY))) {
            return;
        }
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        // Only player shooters are judged here; when the shooter is any other source, the damage
        // is left as it is.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
        if (pet.getOwner() == damager.getShooter()) {
            return;
        }
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
            return;
        }
        // Cancelling removes the whole hit from the donkey.
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
        }
    }
}
