/*
 * Cancels a player's shearing of an entity standing in a claimed chunk when the player lacks
 * access and the shared "claimed" settings forbid that entity type, then names the chunk's owner
 * on the action bar. The chunk is taken from the entity, not the player, so the entity's position
 * decides. Checks exit early in a fixed order: claim, access, enable flag, ignore list, then
 * entity list.
 */
package net.almerex.chunks.listeners.shear;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ShearEntityClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ShearEntityClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearEntityClaimed(PlayerShearEntityEvent event) {
        var chunk = event.getEntity().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.shear-entity.enable")) {
            return;
        }
        // Type names such as SHEEP are compared exactly and case-sensitively against both lists.
        var entityType = event.getEntity().getType().toString();
        if (claimed.getStringList("prevent.shear-entity.ignore").contains(entityType)) {
            return;
        }
        // Because the ignore list was checked first, ignore [MOOSHROOM] with entity ["*"] still
        // lets mooshrooms be sheared.
        if (claimed.getStringList("prevent.shear-entity.entity").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.shear-entity", chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.shear-entity.entity").contains(entityType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(), "event.shear-entity", chunkStorage.getOwner(chunk).getName());
        }
    }
}
