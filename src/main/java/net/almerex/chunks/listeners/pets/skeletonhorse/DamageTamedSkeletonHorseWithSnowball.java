/*
 * Stops snowball damage to a tamed, owned skeleton horse when the snowball was thrown by a player
 * other than the owner and the protect-tamed-outside config switch is on. The thrower then sees
 * the owner's name on the action bar. Checks run from broadest to most specific: config,
 * projectile type, target type, tame state, shooter.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedSkeletonHorseWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedSkeletonHorseWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithSnowball(EntityDamageByEntityEvent event) {
        // The switch is looked up on every event rather than being cached in a field.
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL))
            return;
        if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE))
            return;
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!pet.isTamed() || pet.getOwner() == null)
            return;
        // The cast relies on the SNOWBALL type check above.
        Snowball damager = (Snowball) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            // The owner's own snowball is let through; the comparison is by object identity with
            // the shooter.
            if (pet.getOwner() == damager.getShooter())
                return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
