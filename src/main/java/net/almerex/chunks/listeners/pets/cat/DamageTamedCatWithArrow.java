/*
 * Cancels damage from an arrow that a player shoots into a tamed cat the player does not own. This
 * applies when claim.protect-tamed-outside is on and chunkStorage does not report hasChunkEdit for
 * the shooter. The shooter then gets an action-bar message with the owner's name.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedCatWithArrow implements Listener {
    /**
     * The storage is captured once, when the listener is built, so Chunks must already return its
     * storage at construction time.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedCatWithArrow(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithArrow(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if(!event.getDamager().getType().equals(EntityType.ARROW))return;
        if(!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if(!pet.isTamed())return;
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from shooters that are not players, such as mobs or dispensers, fail this test
        // and leave the event untouched.
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
