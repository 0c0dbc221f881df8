/*
 * Stops a player's melee hits from damaging a tamed horse while the claim.protect-tamed-outside
 * setting is on, except for the horse's owner and players for whom ChunkStorage reports chunk-edit
 * rights. The constructor registers the listener, and the handler runs a chain of early returns
 * before it cancels the event and names the owner in an action-bar message.
 */
package net.almerex.chunks.listeners.pets.horse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedHorse implements Listener {
    /**
     * Read once at construction, and every later event uses this same reference.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedHorse(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedHorse(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) return;
        // Donkeys and mules have their own entity types, so only plain horses pass this check.
        if (!event.getEntity().getType().equals(EntityType.HORSE)) return;
        Player player = (Player) event.getDamager();
        Horse pet = (Horse) event.getEntity();
        if (!pet.isTamed()) return;
        if (pet.getOwner() == player) return;
        if (chunkStorage.hasChunkEdit(player)) return;
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
