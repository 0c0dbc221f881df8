/*
 * Stops a player's snowball from damaging a tamed mule that the player does not own. The handler
 * checks, in order, the config flag, projectile type, target type, tamed state, shooter, owner and
 * then the chunkStorage edit check. Example: a player throws a snowball at a mule tamed by another
 * player and hasChunkEdit is false, so the event is cancelled and the thrower sees the owner's
 * name.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedMuleWithSnowball implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedMuleWithSnowball(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {return;}
        if (!event.getEntity().getType().equals(EntityType.MULE)) {return;}
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {return;}
        Snowball damager = (Snowball) event.getDamager();
        if (!(damager.getShooter() instanceof Player)) {return;}
        if (damager.getShooter() == null) {return;}
        if (pet.getOwner() == damager.getShooter()) {return;}
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {return;}
        // A cancellation made at NORMAL priority can still be reversed by a listener at a higher
        // priority.
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
    }
}
