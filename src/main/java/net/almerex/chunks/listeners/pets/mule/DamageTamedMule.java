/*
 * Cancels melee damage a player deals to a tamed mule owned by someone else, but only while the
 * claim.protect-tamed-outside setting is on. The constructor registers the listener with the
 * server, and the handler then runs a chain of early returns, cancelling and sending an action-bar
 * notice only if every check passes.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedMule implements Listener {
    /**
     * Captured once when the listener is built and reused for every event.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedMule(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMule(EntityDamageByEntityEvent event) {
        // The switch is looked up on each event rather than held in a field.
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Both type checks come before the casts below, so those casts cannot fail.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) return;
        if (!event.getEntity().getType().equals(EntityType.MULE)) return;
        Player player = (Player) event.getDamager();
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) return;
        // An owner hitting their own mule is allowed; the match is by object reference.
        if (pet.getOwner() == player) return;
        // A player for whom hasChunkEdit returns true is never blocked.
        if (chunkStorage.hasChunkEdit(player)) return;
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
