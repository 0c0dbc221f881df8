/*
 * Cancels splash-potion damage to an entity standing in a claimed chunk when a player without
 * access to that chunk threw the potion, then names the chunk's owner to the thrower on the action
 * bar. The rules come from the shared "claimed" section returned by getRegion("claimed"): an
 * enable flag, an ignore list, and an entity list in which "*" matches every type. Entity types
 * marked hostile in the main config are skipped, so this listener never protects them.
 */
package net.almerex.chunks.listeners.damage;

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

public class DamageEntityWithThrownPotionClaimed implements Listener {
    /**
     * Taken from the plugin's static accessor when the listener is built, so the storage must
     * exist before this constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithThrownPotionClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithThrownPotionClaimed(EntityDamageByEntityEvent event) {
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isClaimed(chunk))return;
        // The type test comes before the ThrownPotion cast below, so that cast cannot fail.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION))return;
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.damage.enable"))return;
        // The key is built from the type name, for example "is-hostile.ZOMBIE"; a true value
        // leaves the damage alone.
        if (Config.get().getBoolean("is-hostile." + event.getEntity().getType()))return;
        var entityType = event.getEntity().getType().toString();
        // The ignore list is checked before the entity list, so a type listed in both is never
        // protected, even under "*".
        if (claimed.getStringList("prevent.damage.ignore").contains(entityType))return;
        var damager = (ThrownPotion) event.getDamager();
        // Only player-thrown potions are judged; potions from any other shooter pass through.
        if (damager.getShooter() instanceof Player) {
            if (claimed.getStringList("prevent.damage.entity").contains("*")) {
                // Players with access to the chunk may harm what stands in it.
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            } else if (claimed.getStringList("prevent.damage.entity").contains(entityType)) {
                if (chunkStorage.hasAccess((Player) damager.getShooter(), chunk))return;
                event.setCancelled(true);
                if (damager.getShooter() == null)return;
                Message.sendActionBar((Player) damager.getShooter(),"event.damage",chunkStorage.getOwner(chunk).getName());
            }
        }
    }
}
