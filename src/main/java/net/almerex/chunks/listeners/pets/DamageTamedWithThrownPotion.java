/*
 * Cancels splash potion damage to tamed pets when a player threw the potion, is not the owner and
 * has no chunk edit per ChunkStorage, as long as claim.protect-tamed-outside is true. Potions
 * thrown by non-players are not touched.
 */
package net.almerex.chunks.listeners.pets;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only the SPLASH_POTION entity type is matched here; every other damager returns at this
        // point.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        if (!Pets.isPetTamed(event.getEntity())) {
            return;
        }
        // The cast to ThrownPotion depends on the type check above.
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        if (damager.getShooter() instanceof Player) {
            // A reference match between the owner and the thrower exempts owners from the block.
            if (Pets.getPetOwner(event.getEntity()) == damager.getShooter()) {
                return;
            }
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            // Cancelling blocks this damage event; the thrower then sees the event.damage-tamed
            // message naming the owner.
            event.setCancelled(true);
            if (damager.getShooter() == null) {
                return;
            }
            Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", Pets.getPetOwner(event.getEntity()).getName());
        }
    }
}
