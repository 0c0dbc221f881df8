/*
 * Guards tamed cats from snowballs thrown by players other than the owner when
 * claim.protect-tamed-outside is enabled. The check follows the thrower: it is compared with the
 * cat's owner, asked about chunk edit through ChunkStorage, and shown the cancellation message,
 * while the cat's location is never used.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedCatWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedCatWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // A hit only counts if its damager type is SNOWBALL, so eggs or ender pearls striking a
        // cat pass untouched.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.CAT)) {
            return;
        }
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed()){
            return;
        }
        Snowball damager = (Snowball) event.getDamager();
        if (!(damager.getShooter() instanceof Player)) {
            return;
        }
        if (damager.getShooter() == null) {
            return;
        }
        // For example, a player throwing at their own tamed cat matches the owner and the hit
        // stands; a stranger without chunk edit has it cancelled.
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
