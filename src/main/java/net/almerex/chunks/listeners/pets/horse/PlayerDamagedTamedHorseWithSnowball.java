/*
 * Blocks snowball hits on a tamed horse when "claim.protect-tamed-outside" is on and a player
 * threw the snowball. Throwers who own the horse, or for whom the chunk storage reports chunk
 * edit, are let through. The thrower comes from the snowball's getShooter, so snowballs with no
 * player thrower fall past the instanceof test and are ignored. The steps run in a fixed order:
 * cheap type checks, then the tamed test, then the ownership and chunk-edit tests, and only then
 * the cancel and the message.
 */
package net.almerex.chunks.listeners.pets.horse;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedHorseWithSnowball implements Listener {
    /**
     * Registering here means this listener is active as soon as it is constructed.
     */
    public PlayerDamagedTamedHorseWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedHorseWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")){
            return;
        }
        // Checking the type before the cast keeps the Snowball cast from failing for other
        // damagers.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.HORSE)) {
            return;
        }
        Horse pet = (Horse) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        Snowball damager = (Snowball) event.getDamager();
        // Only a player thrower can be blocked or messaged; other throwers skip this block.
        if (damager.getShooter() instanceof Player){
            if (damager.getShooter() == null) {
                return;
            }
            // A snowball thrown by the horse's own owner matches this reference test and is
            // allowed.
            if (pet.getOwner() == damager.getShooter()) {
                return;
            }
            if (Chunks.getChunkStorage().hasChunkEdit((Player) damager.getShooter())) {
                return;
            }
            event.setCancelled(true);
            // The thrower, cast from the shooter, is told whose horse they hit.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
