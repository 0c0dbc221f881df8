/*
 * Cancels melee damage that a player deals to a tamed llama while "claim.protect-tamed-outside" is
 * on. The llama's owner, and any player for whom the chunk storage reports chunk edit, may still
 * hit it. Each failed check returns early without touching the event. Only the last step cancels
 * the hit and sends the attacker an action-bar message naming the owner.
 */
package net.almerex.chunks.listeners.pets.llama;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedTamedLlama implements Listener {
    /**
     * Creating one instance registers it with the server's plugin manager, so it starts receiving
     * damage events right away.
     */
    public PlayerDamagedTamedLlama(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDamagedTamedLlama(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")){
            return;
        }
        // The type checks run before the casts so that the casts to Player and Llama only run when
        // the types match.
        if (!event.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if (!event.getEntity().getType().equals(EntityType.LLAMA)) {
            return;
        }
        Player player = (Player) event.getDamager();
        Llama pet = (Llama) event.getEntity();
        // Untamed llamas are not covered by this protection and can be hit freely.
        if (!pet.isTamed()) {
            return;
        }
        // A reference comparison lets the owner hit their own llama.
        if (pet.getOwner() == player) {
            return;
        }
        // A player with chunk edit is exempt, and the damage goes through.
        if (Chunks.getChunkStorage().hasChunkEdit(player)) {
            return;
        }
        event.setCancelled(true);
        Message.sendActionBar(player, "event.damaged.tamed", pet.getOwner().getName());
    }
}
