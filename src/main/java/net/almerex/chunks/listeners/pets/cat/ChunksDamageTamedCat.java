/*
 * Blocks a player's direct hit on a tamed cat owned by someone else while
 * claim.protect-tamed-outside is on. No chunk is looked up, so the cat is guarded wherever it
 * stands, and only its owner or a player with chunk edit in ChunkStorage may hurt it.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedCat implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedCat(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCat(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Projectile hits name the projectile as damager, so they skip this listener and are
        // handled by the others in this package.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.CAT)) {
            return;
        }
        Player player = (Player) event.getDamager();
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        // A tamed cat hit by its own owner takes the damage as usual.
        if (pet.getOwner() == player) {
            return;
        }
        if (chunkStorage.hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damage-tamed",pet.getOwner().getName());
    }
}
