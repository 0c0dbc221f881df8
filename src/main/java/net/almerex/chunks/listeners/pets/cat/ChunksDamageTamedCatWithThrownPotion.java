/*
 * Cancels splash-potion damage to a tamed cat when the thrower is a player other than its owner
 * and claim.protect-tamed-outside is on. The potion's shooter is the player checked against the
 * owner and against chunk edit in ChunkStorage, and the one who sees the action-bar message.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedCatWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedCatWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedCatWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only the SPLASH_POTION type is matched; other thrown things go to their own listeners or
        // pass.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.CAT)) {
            return;
        }
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        // A potion from a dispenser or a witch has no player shooter, so its damage is left alone.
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
