/*
 * Cancels snowball damage to a tamed donkey when a player other than the owner threw the snowball.
 * This requires claim.protect-tamed-outside to be on and hasChunkEdit to be false for that player.
 * On a blocked hit the thrower receives an action-bar message containing the owner's name.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedDonkeyWithSnowball implements Listener {
    /**
     * The storage reference is taken from Chunks once at construction and is then reused for every
     * event.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedDonkeyWithSnowball(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithSnowball(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if(!event.getDamager().getType().equals(EntityType.SNOWBALL))return;
        if(!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Donkey pet = (Donkey) event.getEntity();
        if(!pet.isTamed())return;
        Snowball damager = (Snowball) event.getDamager();
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            // The owner is compared by object identity, so the hit passes only if getOwner()
            // returns the same object as the thrower.
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
