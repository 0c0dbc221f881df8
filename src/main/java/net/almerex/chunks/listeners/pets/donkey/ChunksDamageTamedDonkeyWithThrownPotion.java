/*
 * Cancels splash-potion damage to a tamed donkey when the thrower is a player who does not own it,
 * while claim.protect-tamed-outside is true, and tells the thrower the owner's name. Potions from
 * other sources, and throwers for whom ChunkStorage.hasChunkEdit is true, are left alone.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ChunksDamageTamedDonkeyWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ChunksDamageTamedDonkeyWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) {
            return;
        }
        // Only entities of type SPLASH_POTION pass, which makes the cast to ThrownPotion valid.
        if (!(event.getDamager().getType().equals(EntityType.SPLASH_POTION))) {
            return;
        }
        if (!(event.getEntity().getType().equals(EntityType.DONKEY))) {
            return;
        }
        Donkey pet = (Donkey) event.getEntity();
        if (!pet.isTamed()) {
            return;
        }
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        // A potion thrown by a non-player entity fails this test, so its damage stands.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) {
                return;
            }
        if (pet.getOwner() == damager.getShooter()) {
            return;
        }
        if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) {
            return;
        }
        // This only cancels this damage event; other potion effects on the donkey are not handled
        // here.
        event.setCancelled(true);
        Message.sendActionBar((Player) damager.getShooter(), "event.damage-tamed", pet.getOwner().getName());
        }
    }
}
