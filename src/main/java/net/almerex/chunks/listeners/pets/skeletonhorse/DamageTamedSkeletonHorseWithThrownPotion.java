/*
 * Cancels damage from a splash potion thrown at a tamed, owned skeleton horse by a player who is
 * not its owner, as long as the protect-tamed-outside config switch is on. The thrower is shown
 * the owner's name on the action bar. Potions with no player thrower, or thrown by the owner, or
 * by a player for whom chunkStorage reports hasChunkEdit, are left alone.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedSkeletonHorseWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedSkeletonHorseWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorseWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        // The match is on the SPLASH_POTION entity type; any other type returns here.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION))
            return;
        if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE))
            return;
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        // Untamed horses, and tamed ones with a null owner, return early, which also keeps
        // getOwner().getName() below from seeing null.
        if (!pet.isTamed() || pet.getOwner() == null)
            return;
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null)
                return;
            if (pet.getOwner() == damager.getShooter())
                return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter()))
                return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
