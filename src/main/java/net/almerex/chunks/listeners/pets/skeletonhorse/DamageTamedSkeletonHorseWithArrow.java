/*
 * Cancels arrow hits on a tamed skeleton horse when the arrow was shot by a player other than the
 * owner, provided the protect-tamed-outside config switch is on. The handler filters by config,
 * then damager type, then target type, then tame state, and only then looks at the shooter. The
 * attacker is told on the action bar who owns the pet.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedSkeletonHorseWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedSkeletonHorseWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        if (!event.getDamager().getType().equals(EntityType.ARROW))
            return;
        if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE))
            return;
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!pet.isTamed() || pet.getOwner() == null)
            return;
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from non-player shooters skip this block, so their damage goes ahead.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            if (pet.getOwner() == damager.getShooter())
                return;
            // A player for whom chunkStorage reports hasChunkEdit may hit the pet anyway.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
