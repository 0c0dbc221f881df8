/*
 * Blocks arrow damage to a tamed parrot when a player other than its owner fired the arrow, while
 * claim.protect-tamed-outside is enabled. Constructing the listener registers it. Each event
 * passes through ordered early returns on setting, damager type, victim type, tamed state, shooter
 * kind, ownership and chunk-edit rights. Whatever survives is cancelled and the shooter is
 * notified on the action bar.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedParrotWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedParrotWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedParrotWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Only ARROW entities pass; spectral arrows have their own listener.
        if (!event.getDamager().getType().equals(EntityType.ARROW)) return;
        if (!event.getEntity().getType().equals(EntityType.PARROT)) return;
        Parrot pet = (Parrot) event.getEntity();
        // Wild parrots are not protected, so the handler stops here for them.
        if (!pet.isTamed()) return;
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from skeletons or dispensers have no player shooter and are ignored.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // The Player cast is guaranteed by the enclosing instanceof check.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // The notice goes to the shooter and carries the owner's name.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
