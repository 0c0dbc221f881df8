/*
 * Cancels damage from a thrown trident to a tamed cat when the thrower is a player other than the
 * owner. The setting claim.protect-tamed-outside must be on, and players for whom chunkStorage
 * reports hasChunkEdit keep their hits. Blocked hits also send an action-bar message naming the
 * owner.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedCatWithTrident implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Building the listener is what activates it, because each new instance registers itself once
     * with the plugin manager.
     */
    public DamageTamedCatWithTrident(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithTrident(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if(!event.getDamager().getType().equals(EntityType.TRIDENT))return;
        if(!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if(!pet.isTamed())return;
        Trident damager = (Trident) event.getDamager();
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            // When the owner throws, the method returns before cancelling, so owners can always
            // hurt their own cat this way.
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
