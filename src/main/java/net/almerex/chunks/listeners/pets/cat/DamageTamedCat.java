/*
 * Cancels melee damage that a player deals to a tamed cat the player does not own, but only when
 * claim.protect-tamed-outside is on and chunkStorage does not report hasChunkEdit for that player.
 * Each blocked hit sends the player an action-bar message that names the cat's owner.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedCat implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Every construction registers another listener with the plugin manager, so two instances
     * would send the message twice for each hit.
     */
    public DamageTamedCat(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCat(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // Both type checks run before the casts below, so the casts to Player and Cat cannot
        // throw.
        if(!event.getDamager().getType().equals(EntityType.PLAYER))return;
        if(!event.getEntity().getType().equals(EntityType.CAT))return;
        Player player = (Player) event.getDamager();
        Cat pet = (Cat) event.getEntity();
        if(!pet.isTamed())return;
        if(pet.getOwner() == player)return;
        // A true hasChunkEdit lets the hit through even on another player's cat.
        if(chunkStorage.hasChunkEdit(player))return;
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damaged.tamed", pet.getOwner().getName());
    }
}
