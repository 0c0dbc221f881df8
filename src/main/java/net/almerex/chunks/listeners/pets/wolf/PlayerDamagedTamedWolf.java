/*
 * Cancels damage a player deals directly to a tamed wolf they do not own, as long as the
 * claim.protect-tamed-outside config flag is on. The attacker then gets an action bar message that
 * names the wolf's owner. The constructor registers the listener, so creating one instance is
 * enough to make it live.
 */
package net.almerex.chunks.listeners.pets.wolf;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedWolf implements Listener {
    public PlayerDamagedTamedWolf(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedWolf(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))
            return;
        if (!event.getDamager().getType().equals(EntityType.PLAYER))
            return;
        if (!event.getEntity().getType().equals(EntityType.WOLF))
            return;
        // These casts cannot fail, because the two type checks above already returned for anything
        // but a player damager and a wolf target.
        Player player = (Player) event.getDamager();
        Wolf pet = (Wolf) event.getEntity();
        if (!pet.isTamed())
            return;
        if (pet.getOwner() == player)
            return;
        // When the chunk storage's hasChunkEdit returns true for this player, the hit goes through
        // on any tamed wolf.
        if (Chunks.getChunkStorage().hasChunkEdit(player))
            return;
        event.setCancelled(true);
        Message.sendActionBar(player,"event.damaged.tamed",pet.getOwner().getName());
    }
}
