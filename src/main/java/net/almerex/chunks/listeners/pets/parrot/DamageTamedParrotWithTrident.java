/*
 * Stops a thrown trident from a non-owner player from damaging a tamed parrot, when
 * claim.protect-tamed-outside is enabled. The constructor performs registration. On each event the
 * handler filters by trident damager and tamed parrot victim, compares the thrower to the owner,
 * and asks chunk storage for an edit-rights bypass. If none applies, it cancels the hit and
 * messages the thrower.
 */
package net.almerex.chunks.listeners.pets.parrot;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedParrotWithTrident implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public DamageTamedParrotWithTrident(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedParrotWithTrident(EntityDamageByEntityEvent event) {
        if (!Config.get().getBoolean("claim.protect-tamed-outside")) return;
        // Matching TRIDENT first ensures the Trident cast below succeeds.
        if (!event.getDamager().getType().equals(EntityType.TRIDENT)) return;
        if (!event.getEntity().getType().equals(EntityType.PARROT)) return;
        Parrot pet = (Parrot) event.getEntity();
        // Only tamed parrots are protected; others return at once.
        if (!pet.isTamed()) return;
        Trident damager = (Trident) event.getDamager();
        // A thrown trident's shooter is its thrower; non-player sources skip all further checks.
        if (damager.getShooter() instanceof Player) {
            if (damager.getShooter() == null) return;
            if (pet.getOwner() == damager.getShooter()) return;
            // Chunk-edit rights override the ownership rule for the thrower.
            if (chunkStorage.hasChunkEdit((Player) damager.getShooter())) return;
            event.setCancelled(true);
            // The thrower sees whose parrot it is through the owner's name in the message.
            Message.sendActionBar((Player) damager.getShooter(), "event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
