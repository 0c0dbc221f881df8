/*
 * Cancels melee damage that a player deals to a tamed parrot belonging to someone else, unless
 * chunkStorage.hasChunkEdit returns true for that player, and shows the attacker the owner's name
 * on the action bar. Each check returns early, so the event is cancelled only once every condition
 * holds.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedParrot implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedParrot(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedParrot(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {return;}
        if (!event.getEntity().getType().equals(EntityType.PARROT)) {return;}
        Player player = (Player) event.getDamager();
        Parrot pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) {return;}
        // Example: when the parrot's owner hits it, the references match and the hit proceeds; any
        // other player goes on to the edit check.
        if (pet.getOwner() == player) {return;}
        if (chunkStorage.hasChunkEdit(player)) {return;}
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damage-tamed", pet.getOwner().getName());
    }
}
