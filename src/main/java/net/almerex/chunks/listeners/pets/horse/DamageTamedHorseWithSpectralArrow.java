/*
 * Protects tamed horses from spectral arrows shot by players while claim.protect-tamed-outside is
 * set, exempting the owner and anyone ChunkStorage says has chunk-edit rights. The constructor
 * handles registration, and the handler then filters on the SPECTRAL_ARROW entity type. Ordinary
 * arrows carry the ARROW type and never pass this filter.
 */
package net.almerex.chunks.listeners.pets.horse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedHorseWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedHorseWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedHorseWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) return;
        if (!event.getEntity().getType().equals(EntityType.HORSE)) return;
        Horse pet = (Horse) event.getEntity();
        if (!pet.isTamed()) return;
        // The cast is reached only after the type check, which guarantees a SpectralArrow.
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // Chunk-edit rights override the protection for the shooter.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
