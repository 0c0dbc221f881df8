/*
 * Prevents a player's melee hits on a tamed llama from dealing damage while
 * claim.protect-tamed-outside is enabled, exempting the llama's owner and players with chunk-edit
 * rights in ChunkStorage. The constructor registers the handler. The handler returns early on each
 * failed condition, and otherwise cancels the event and tells the attacker who owns the llama.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedLlama implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedLlama(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedLlama(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) return;
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) return;
        Player player = (Player) event.getDamager();
        Llama pet = (Llama) event.getEntity();
        if (!pet.isTamed()) return;
        // Identity comparison with the attacker, so an owner hitting their own llama is allowed.
        if (pet.getOwner() == player) return;
        if (chunkStorage.hasChunkEdit(player)) return;
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
