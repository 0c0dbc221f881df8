/*
 * Blocks arrow damage to a tamed mule when the arrow was shot by a player who is not its owner and
 * chunkStorage.hasChunkEdit is false for that player, then shows the shooter the owner's name on
 * the action bar. The constructor registers the listener, so each instance adds its own handler.
 * The checks run cheapest first, and any failed check returns without touching the event.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedMuleWithArrow implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedMuleWithArrow(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {return;}
        if (!event.getEntity().getType().equals(EntityType.MULE)) {return;}
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {return;}
        Arrow damager = (Arrow) event.getDamager();
        // A shooter that is not a player, such as a dispenser or a mob, fails this test, and the
        // hit goes through.
        if (!(damager.getShooter() instanceof Player)) {return;}
        if (damager.getShooter() == null) {return;}
        if (pet.getOwner() == damager.getShooter()) {return;}
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {return;}
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
    }
}
