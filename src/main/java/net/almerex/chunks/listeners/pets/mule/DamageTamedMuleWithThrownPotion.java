/*
 * Cancels damage from a player-thrown splash potion to a tamed mule owned by another player, when
 * claim.protect-tamed-outside is on. The listener registers itself at construction. The handler
 * matches only SPLASH_POTION damagers hitting a tamed mule, resolves the thrower, exempts the
 * owner and anyone with chunk-edit rights, and otherwise cancels the event. It also sends the
 * thrower an action-bar notice.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedMuleWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedMuleWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Only entities of type SPLASH_POTION are handled, and they are then treated as
        // ThrownPotion.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) return;
        if (!event.getEntity().getType().equals(EntityType.MULE)) return;
        Mule pet = (Mule) event.getEntity();
        // A potion hitting an untamed mule is left alone.
        if (!pet.isTamed()) return;
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        // Potions from dispensers or mobs have no player thrower and are not blocked.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // Chunk-edit rights let the thrower affect the mule regardless of ownership.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // Notifies the thrower, with the owner's name filling the message key, after the
            // damage is cancelled.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
