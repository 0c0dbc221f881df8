/*
 * Prevents a player's spectral arrow from damaging a tamed parrot owned by someone else, provided
 * claim.protect-tamed-outside is on. Registration happens in the constructor. The handler requires
 * a SPECTRAL_ARROW damager and a tamed parrot victim, then resolves the shooter, exempting the
 * owner and anyone chunk storage grants edit rights. Otherwise it cancels the damage and sends an
 * action-bar notice.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedParrotWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedParrotWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedParrotWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Spectral arrows are a distinct entity type, so the plain-arrow listener does not see
        // them.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) return;
        if (!event.getEntity().getType().equals(EntityType.PARROT)) return;
        Parrot pet = (Parrot) event.getEntity();
        // The tamed test precedes the shooter lookup, so wild parrots are never protected.
        if (!pet.isTamed()) return;
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        // Non-player shooters fall through and their damage stands.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // hasChunkEdit returning true lets the shooter hurt the parrot regardless of owner.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // The shooter is shown a message keyed to the owner's name after the cancel.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
