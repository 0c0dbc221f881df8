/*
 * Prevents a trident thrown by a player from damaging a tamed llama while
 * claim.protect-tamed-outside is true, unless the thrower owns the llama or holds chunk-edit
 * rights per ChunkStorage. The constructor registers the listener. The handler runs the config and
 * entity-type checks before casting, then evaluates the thrower and, on cancellation, shows them
 * the owner's name.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedLlamaWithTrident implements Listener {
    /**
     * The storage reference is captured at construction and reused for every event.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedLlamaWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedLlamaWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) return;
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) return;
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) return;
        Trident damager = (Trident) event.getDamager();
        // Tridents from drowned or other non-player sources are not blocked.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
