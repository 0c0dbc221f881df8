/*
 * Cancels splash-potion damage to a tamed cat when the thrower is a player other than the owner,
 * while claim.protect-tamed-outside is on, and shows that player an action-bar notice naming the
 * owner. Unlike the sibling projectile listeners, it casts the thrower once into a local variable.
 * That variable is then reused for the owner check, the chunk-edit check and the message.
 */
package net.almerex.chunks.listeners.pets.cat;

import net.almerex.chunks.Chunks;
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

public class PlayerDamagedTamedCatWithThrownPotion implements Listener {
    public PlayerDamagedTamedCatWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler (priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedCatWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        // Only SPLASH_POTION damagers get past this line, which is what makes the ThrownPotion
        // cast below succeed.
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION))return;
        if (!event.getEntity().getType().equals(EntityType.CAT))return;
        Cat pet = (Cat) event.getEntity();
        if (!pet.isTamed())return;
        ThrownPotion potion = (ThrownPotion) event.getDamager();
        if (potion.getShooter() instanceof Player) {
            if (potion.getShooter() == null)return;
            Player player = (Player) potion.getShooter();
            if (pet.getOwner() == player)return;
            if (Chunks.getChunkStorage().hasChunkEdit(player))return;
            event.setCancelled(true);
            Message.sendActionBar(player,"event.damaged.tamed",pet.getOwner().getName());
        }
    }
}
