/*
 * Blocks damage from a player-thrown snowball to a tamed mule that the thrower doesn't own, while
 * claim.protect-tamed-outside is enabled. Creating the listener registers it. The handler bails
 * out early on any mismatch: setting off, damager not a snowball, victim not a mule, mule untamed,
 * thrower not a player, thrower is the owner, or thrower holds chunk-edit rights. Otherwise it
 * cancels and notifies.
 */
package net.almerex.chunks.listeners.pets.mule;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedMuleWithSnowball implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedMuleWithSnowball(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedMuleWithSnowball(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Checking the type first guarantees the Snowball cast below succeeds.
        if (!event.getDamager().getType().equals(EntityType.SNOWBALL)) return;
        if (!event.getEntity().getType().equals(EntityType.MULE)) return;
        Mule pet = (Mule) event.getEntity();
        // Untamed mules have no owner to protect, so they are skipped.
        if (!pet.isTamed()) return;
        Snowball damager = (Snowball) event.getDamager();
        // Snowballs launched by anything other than a player fall through with no effect.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // hasChunkEdit returning true lets the thrower damage the mule anyway.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // Sent only after cancelling, naming the owner through the message key's argument.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
