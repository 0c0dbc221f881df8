/*
 * Stops splash potions thrown by players from damaging a tamed llama when
 * claim.protect-tamed-outside is enabled, except for the llama's owner and players with chunk-edit
 * rights in ChunkStorage. The handler registers itself when constructed and filters on the config
 * flag, the SPLASH_POTION damager type, the LLAMA target and the tamed state before reading the
 * potion's shooter. A cancelled event earns the thrower an action-bar message naming the owner.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedLlamaWithThrownPotion implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedLlamaWithThrownPotion(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedLlamaWithThrownPotion(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.SPLASH_POTION)) return;
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) return;
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) return;
        ThrownPotion damager = (ThrownPotion) event.getDamager();
        // Potions without a player thrower pass untouched.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
