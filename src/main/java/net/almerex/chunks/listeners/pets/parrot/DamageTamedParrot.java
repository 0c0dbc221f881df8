/*
 * Cancels melee damage a player deals to a tamed parrot they don't own, if
 * claim.protect-tamed-outside is on. The listener is registered by its constructor. The handler
 * checks the setting, the attacker and victim types and tamed state, then ownership and chunk-edit
 * rights. It cancels and shows an action-bar notice only when none of these exempt the hit.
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

public class DamageTamedParrot implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedParrot(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedParrot(EntityDamageByEntityEvent event) {
        // Read from config on every event, so the setting is not cached by this listener.
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // The attacker must be a player entity, so projectile hits are left to the sibling
        // listeners.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) return;
        if (!event.getEntity().getType().equals(EntityType.PARROT)) return;
        // Both casts are guaranteed by the two type checks just above.
        Player player = (Player) event.getDamager();
        Parrot pet = (Parrot) event.getEntity();
        if (!pet.isTamed()) return;
        // The owner can hit their own parrot; the comparison is by reference.
        if (pet.getOwner() == player) return;
        if (chunkStorage.hasChunkEdit(player)) return;
        event.setCancelled(true);
        // Cancelling happens first, then the attacker sees the owner's name via the message key.
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
