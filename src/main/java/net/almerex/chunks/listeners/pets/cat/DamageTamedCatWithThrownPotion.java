/*
 * Stops splash-potion damage to a tamed cat when the potion was thrown by a player who is not the
 * cat's owner. This requires claim.protect-tamed-outside to be on and hasChunkEdit to be false for
 * the thrower. Each blocked hit cancels the event and sends the thrower an action-bar message with
 * the owner's name.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedCatWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedCatWithThrownPotion(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithThrownPotion(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // Only entities of type SPLASH_POTION pass here, and the cast to ThrownPotion below relies
        // on this check.
        if(!event.getDamager().getType().equals(EntityType.SPLASH_POTION))return;
        if(!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if(!pet.isTamed())return;
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            // The owner's name fills the message key; the event is already cancelled at this
            // point, so the message goes out only for hits that were blocked.
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
