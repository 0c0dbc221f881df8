/*
 * Applies the chunk-protection rule to spectral arrows. When a player's spectral arrow damages a
 * non-player entity in a protected chunk the shooter lacks access to, the damage is cancelled if
 * damage.* or the key for the victim's type is true, and the shooter gets an action-bar notice.
 */
package net.almerex.chunks.listeners.damage;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.ProtectedConfig;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageEntityWithSpectralArrowProtected implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageEntityWithSpectralArrowProtected(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageEntityWithSpectralArrowProtected(EntityDamageByEntityEvent event) {
        // Spectral arrows have their own entity type, SPECTRAL_ARROW, so the plain-arrow listener
        // does not see them, and this separate check is needed.
        if (!event.getDamager().getType().equals(EntityType.SPECTRAL_ARROW)) {return;}
        if (event.getEntity().getType().equals(EntityType.PLAYER)) {return;}
        // Protection is decided by the chunk where the victim stands, not where the shooter
        // stands, so a shot from outside into a protected chunk is still caught.
        var chunk = event.getEntity().getLocation().getChunk();
        if (!chunkStorage.isProtected(chunk)) {return;}
        var spectralArrow = (SpectralArrow) event.getDamager();
        var config = ProtectedConfig.get();
        // A non-player or missing shooter returns before the access check. That check and the
        // message both need a Player.
        if (!(spectralArrow.getShooter() instanceof Player)) {return;}
        if (chunkStorage.hasAccess((Player) spectralArrow.getShooter(),chunk)) {return;}
        // Both branches do the same thing: cancel and notify. The per-type key, for example
        // damage.VILLAGER, is read only when damage.* is false or absent.
        if (config.getBoolean("damage.*")) {
            event.setCancelled(true);
            if (spectralArrow.getShooter() == null) {return;}
            Message.sendActionBar((Player) spectralArrow.getShooter(),"event.damage.protected");
        } else if (config.getBoolean("damage." + event.getEntity().getType())) {
            event.setCancelled(true);
            if (spectralArrow.getShooter() == null) {return;}
            Message.sendActionBar((Player) spectralArrow.getShooter(),"event.damage.protected");
        }
    }
}
