/*
 * Protects tamed mules from splash potions thrown by players who do not own them. When
 * claim.protect-tamed-outside is on and chunkStorage.hasChunkEdit is false for the thrower, the
 * damage event is cancelled and the thrower is told the owner's name on the action bar.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedMuleWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage;
    public ChunksDamageTamedMuleWithThrownPotion(Chunks plugin) {
        chunkStorage = Chunks.getChunkStorage();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {return;}
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) {return;}
        if (!event.getEntity().getType().equals(EntityType.MULE)) {return;}
        Mule pet = (Mule) event.getEntity();
        if (!pet.isTamed()) {return;}
        // The ThrownPotion cast relies on the SPLASH_POTION check above; moving it before that
        // check could throw a ClassCastException.
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        if (!(damager.getShooter() instanceof Player)) {return;}
        if (damager.getShooter() == null) {return;}
        // The owner is compared with the shooter by reference, so a player hitting their own mule
        // is not blocked by this handler.
        if (pet.getOwner() == damager.getShooter()) {return;}
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {return;}
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
    }
}
