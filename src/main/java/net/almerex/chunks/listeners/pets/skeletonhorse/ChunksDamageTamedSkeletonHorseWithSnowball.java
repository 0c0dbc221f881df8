/*
 * Blocks snowball hits from players on a tamed skeleton horse they do not own when
 * claim.protect-tamed-outside is enabled, and sends the thrower an action-bar message keyed
 * event.damage-tamed with the owner's name. Registration happens in the constructor, and the
 * handler runs at NORMAL priority, so handlers at later priorities see the event already
 * cancelled.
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

public class ChunksDamageTamedSkeletonHorseWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedSkeletonHorseWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!(event.getDamager().getType().equals(EntityType.SNOWBALL))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.SKELETON_HORSE))) {
            return;
        }
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        // Untamed horses, or tamed ones with no owner recorded, are not protected, which also
        // keeps getOwner().getName() below from running on null.
        if (!(pet.isTamed()) || pet.getOwner() == null) {
            return;
        }
        Snowball damager = (Snowball) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
            // Compares the owner and the shooter by object reference, so an owner who throws the
            // snowball is allowed through.
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed",pet.getOwner().getName());
        }
    }
}
