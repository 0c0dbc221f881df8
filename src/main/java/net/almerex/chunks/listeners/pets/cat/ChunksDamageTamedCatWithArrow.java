/*
 * Blocks an arrow shot by a player from hurting a tamed cat owned by someone else, while
 * claim.protect-tamed-outside is on. The shooter, not the arrow, is the player whose ownership and
 * chunk edit are checked, and that player gets the action-bar notice; no chunk is consulted.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedCatWithArrow implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedCatWithArrow(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithArrow(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Matches only EntityType.ARROW; spectral arrows and tridents have their own types and
        // their own listeners.
        if (!event.getDamager().getType().equals(EntityType.ARROW)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.CAT)) {
            return;
        }
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed()){
            return;
        }
        Arrow damager = (Arrow) event.getDamager();
        // Arrows from dispensers or mobs have a non-player shooter and leave here, so the cat can
        // still be hurt by them.
        if (!(damager.getShooter() instanceof Player)) {
            return;
        }
        if (damager.getShooter() == null) {
            return;
        }
        if (pet.getOwner() == damager.getShooter()) {
            return;
        }
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(),"event.damage-tamed",pet.getOwner().getName());
    }
}
