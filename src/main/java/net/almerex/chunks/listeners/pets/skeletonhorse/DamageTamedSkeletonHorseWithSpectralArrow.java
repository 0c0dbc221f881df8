/*
 * Protects tamed skeleton horses from spectral arrows fired by players other than the owner while
 * the protect-tamed-outside config switch is on. In that case the hit is cancelled and the shooter
 * sees the owner's name on the action bar. A horse that is untamed or has no owner gets no
 * protection, and a shooter for whom chunkStorage reports hasChunkEdit is exempt.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedSkeletonHorseWithSpectralArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedSkeletonHorseWithSpectralArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithSpectralArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        // Only the SPECTRAL_ARROW entity type is handled here, so a plain arrow never reaches the
        // later checks of this handler.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW))
            return;
        if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE))
            return;
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!pet.isTamed() || pet.getOwner() == null)
            return;
        SpectralArrow damager = (SpectralArrow) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            if (pet.getOwner() == damager.getShooter())
                return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter()))
                return;
            // The tame check above has already ensured that pet.getOwner() is not null when the
            // message reads the owner's name.
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
