/*
 * Cancels trident damage to a tamed mule from a player who is not its owner, unless
 * chunkStorage.hasChunkEdit grants that player editing, and tells the thrower the owner's name in
 * an action bar message. The constructor stores the chunkStorage from Chunks and registers the
 * listener, so no separate registration call is made.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedMuleWithTrident implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedMuleWithTrident(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) {return;}
        if (!event.getEntity().getType().equals(EntityType.MULE)) {return;}
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {return;}
        Trident damager = (Trident) event.getDamager();
        // A trident thrown by a mob, or one with no shooter, fails this instanceof and is left
        // alone.
        if (!(damager.getShooter() instanceof Player)) {return;}
        if (damager.getShooter() == null) {return;}
        if (pet.getOwner() == damager.getShooter()) {return;}
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {return;}
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
    }
}
