/*
 * Cancels melee hits by players on tamed pets they do not own when claim.protect-tamed-outside is
 * true, unless ChunkStorage reports chunk edit for the attacker.
 */
package net.almerex.chunks.listeners.pets;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamed implements Listener {
    /**
     * Captured once at construction from the static Chunks getter, so the storage must already
     * exist before this listener is built.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamed(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!Pets.isPetTamed(event.getEntity())) {
            return;
        }
        // The cast is valid only because the PLAYER type check above has already passed.
        Player player = (Player) event.getDamager();
        if (Pets.isPetOwner(player, event.getEntity())) {
            return;
        }
        if (chunkStorage.hasChunkEdit(player)) {
            return;
        }
        // Cancelling stops the damage, and the action bar then names the pet's owner through the
        // event.damage-tamed message key.
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damage-tamed", Pets.getPetOwner(event.getEntity()).getName());
    }
}
