/*
 * Applies the chunk-protection rule to thrown splash potions. When a player's splash potion
 * damages a non-player entity in a protected chunk the thrower cannot access, the damage is
 * cancelled if damage.* or the victim type's key is true, and the thrower sees an action-bar
 * message.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithThrownPotionProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithThrownPotionProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithThrownPotionProtected(EntityDamageByEntityEvent event) {
        // Only the SPLASH_POTION entity type is matched, so the ThrownPotion cast below is valid
        // for every event that passes.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {return;}
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        // The damager here is the potion entity itself, so the thrower has to be read from
        // getShooter.
        var potion = (ThrownPotion) event.getDamager();
        var config = ProtectedConfig.get();
        // A thrower that is not a Player, or no thrower at all, ends the handler with the event
        // untouched.
        if (!(potion.getShooter() instanceof Player)) {return;}
        if (chunkStorage.hasAccess((Player) potion.getShooter(),chunk)) {return;}
        // A true damage.* cancels regardless of victim type. Otherwise a key such as damage.PIG
        // decides, and an absent key counts as false.
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            if (potion.getShooter() == null) {return;}
            Message.sendActionBar((Player) potion.getShooter(),"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            if (potion.getShooter() == null) {return;}
            Message.sendActionBar((Player) potion.getShooter(),"event.damage.protected");
        }
    }
}
