/*
 * Cancels a direct hit by a player on a tamed skeleton horse owned by someone else, when the
 * protect-tamed-outside config switch is on, and shows the attacker the owner's name on the action
 * bar. The constructor registers the listener with the plugin manager, so creating an instance is
 * enough to activate it. Each check returns early and leaves the event untouched.
 */
package net.almerex.chunks.listeners.pets.skeletonhorse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedSkeletonHorse implements Listener {
    /**
     * Read once when the listener is built, so Chunks must already supply the storage at that
     * point.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedSkeletonHorse(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedSkeletonHorse(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        if (!event.getDamager().getType().equals(EntityType.PLAYER))
            return;
        if (!event.getEntity().getType().equals(EntityType.SKELETON_HORSE))
            return;
        Player player = (Player) event.getDamager();
        SkeletonHorse pet = (SkeletonHorse) event.getEntity();
        if (!pet.isTamed() || pet.getOwner() == null)
            return;
        if (pet.getOwner() == player)
            return;
        if (chunkStorage.hasChunkEdit(player))
            return;
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
