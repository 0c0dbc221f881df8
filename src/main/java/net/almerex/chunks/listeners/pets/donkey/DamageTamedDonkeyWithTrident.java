/*
 * Blocks damage from a thrown trident to a tamed donkey when the thrower is a player other than
 * the owner. This applies while claim.protect-tamed-outside is on and chunkStorage does not report
 * hasChunkEdit for the thrower. A blocked hit cancels the event and sends the thrower an
 * action-bar message naming the owner.
 */
package net.almerex.chunks.listeners.pets.donkey;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageTamedDonkeyWithTrident implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    /**
     * Constructing the listener registers it; each additional instance adds another registration,
     * and with it another message per hit.
     */
    public DamageTamedDonkeyWithTrident(Chunks plugin) {plugin.getServer().getPluginManager().registerEvents(this, plugin);}
    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamageTamedDonkeyWithTrident(EntityDamageByEntityEvent event) {
        if(!Config.get().getBoolean("claim.protect-tamed-outside"))return;
        if(!event.getDamager().getType().equals(EntityType.TRIDENT))return;
        if(!event.getEntity().getType().equals(EntityType.DONKEY))return;
        Donkey pet = (Donkey) event.getEntity();
        if(!pet.isTamed())return;
        Trident damager = (Trident) event.getDamager();
        if(damager.getShooter() instanceof Player) {
            if(damager.getShooter() == null)return;
            // An owner hitting their own donkey returns here, before the hasChunkEdit lookup is
            // made.
            if(pet.getOwner() == damager.getShooter())return;
            if(chunkStorage.hasChunkEdit((Player) damager.getShooter()))return;
            event.setCancelled(true);
            Message.sendActionBar((Player) damager.getShooter(),"event.damaged.tamed", pet.getOwner().getName());
        }
    }
}
