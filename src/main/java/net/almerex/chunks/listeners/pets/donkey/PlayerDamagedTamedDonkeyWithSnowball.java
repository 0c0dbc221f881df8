/*
 * Cancels snowball hits on a tamed donkey thrown by a player who is not its owner, while
 * claim.protect-tamed-outside is on, and shows that player the owner's name on the action bar. The
 * order of checks matches the cat snowball listener, with only the victim type and the cast
 * changed.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedDonkeyWithSnowball implements Listener {
    public PlayerDamagedTamedDonkeyWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedDonkeyWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL))return;
        if (!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed())return;
        Snowball snowball = (Snowball) event.getDamager();
        // Snowballs from sources other than players skip this whole block and are never cancelled
        // here.
        if (snowball.getShooter() instanceof Player) {
            if (snowball.getShooter() == null)return;
            if (pet.getOwner() == snowball.getShooter())return;
            if (Chunks.getChunkStorage().hasChunkEdit((Player) snowball.getShooter()))return;
            // Example: the flag is on, player B's snowball hits a donkey tamed by A, and
            // hasChunkEdit(B) is false, so the hit is cancelled and B is told A's name.
            event.setCancelled(true);
            Message.sendActionBar((Player) snowball.getShooter(),"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
