/*
 * Cancels a player's shearing of a block in a claimed chunk when the player lacks access and the
 * claim settings forbid that block type, then names the chunk's owner on the action bar. Every
 * claimed chunk reads one shared settings section looked up by the fixed name "claimed". Checks
 * exit early in a fixed order: claim, access, enable flag, ignore list, then material list.
 */
package net.almerex.chunks.listeners.shear;

import io.papermc.paper.event.block.PlayerShearBlockEvent;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class ShearBlockClaimed implements Listener {
    /**
     * Fetched once when the listener is built, so Chunks must already hold its storage before this
     * constructor runs.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public ShearBlockClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onShearBlockClaimed(PlayerShearBlockEvent event) {
        var chunk = event.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            return;
        }
        if (chunkStorage.hasAccess(event.getPlayer(),chunk)) {
            return;
        }
        var claimed = chunkStorage.getRegion("claimed");
        if (!claimed.getBoolean("prevent.shear-block.enable")) {
            return;
        }
        var blockType = event.getBlock().getType().toString();
        // The ignore list is checked before the wildcard and overrides it: with ignore [PUMPKIN]
        // and material ["*"], shearing a PUMPKIN is still allowed.
        if (claimed.getStringList("prevent.shear-block.ignore").contains(blockType)) {
            return;
        }
        if (claimed.getStringList("prevent.shear-block.material").contains("*")) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.shear-block", chunkStorage.getOwner(chunk).getName());
        } else if (claimed.getStringList("prevent.shear-block.material").contains(blockType)) {
            event.setCancelled(true);
            Message.sendActionBar(event.getPlayer(),"event.shear-block", chunkStorage.getOwner(chunk).getName());
        }
    }
}
