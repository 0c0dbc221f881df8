/*
 * Blocks arrow damage to a tamed horse when the claim.protect-tamed-outside setting is true and
 * the arrow came from a player who neither owns the horse nor has chunk-edit rights in
 * ChunkStorage. The constructor registers the handler. The handler filters on the config flag,
 * projectile type, target type and tamed state, then inspects the arrow's shooter before it
 * cancels the event and shows the shooter the owner's name.
 */
package net.almerex.chunks.listeners.pets.horse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedHorseWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedHorseWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedHorseWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.ARROW)) return;
        if (!event.getEntity().getType().equals(EntityType.HORSE)) return;
        Horse pet = (Horse) event.getEntity();
        if (!pet.isTamed()) return;
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from dispensers, skeletons or other non-player sources skip the whole check and
        // keep their damage.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
