/*
 * Blocks damage from a snowball thrown by a player at a tamed llama while
 * claim.protect-tamed-outside is on, unless the thrower owns the llama or has chunk-edit rights
 * per ChunkStorage. Once the constructor has registered it, the handler returns early on disabled
 * config, a non-snowball damager, a non-llama target or an untamed llama. It then checks the
 * thrower before cancelling.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedLlamaWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedLlamaWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedLlamaWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) return;
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) return;
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) return;
        Snowball damager = (Snowball) event.getDamager();
        // Snowballs from snow golems or dispensers have no player shooter and are not blocked.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // The message key receives the owner's name as its argument.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
