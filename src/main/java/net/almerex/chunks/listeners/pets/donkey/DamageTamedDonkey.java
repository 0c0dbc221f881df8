/*
 * Cancels melee damage that a player deals to a tamed donkey the player does not own, provided
 * claim.protect-tamed-outside is on and chunkStorage does not report hasChunkEdit for the
 * attacker. The attacker then sees an action-bar message that names the donkey's owner.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedDonkey implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedDonkey(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkey(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // The type checks on the attacker and the target come before the casts below, so neither
        // cast can throw.
        if(!event.getDamager().getType().equals(EntityType.PLAYER))return;
        if(!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Player player = (Player) event.getDamager();
        Donkey pet = (Donkey) event.getEntity();
        if(!pet.isTamed())return;
        if(pet.getOwner() == player)return;
        // A true hasChunkEdit for the attacker lets the hit through even on someone else's donkey.
        if(chunkStorage.hasChunkEdit(player))return;
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damaged.tamed", pet.getOwner().getName());
    }
}
