/*
 * Cancels cauldron level changes caused by players without access in claimed chunks, when the
 * shared "claimed" configuration's flag is on. Unlike the bucket rules, there is one boolean and
 * no material or ignore lists. Changes with no causing entity, or one that is not a player, always
 * pass.
 */
package net.almerex.chunks.listeners.cauldron;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.CauldronLevelChangeEvent;

public class CauldronLevelChangeClaimed implements Listener {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    public CauldronLevelChangeClaimed(Chunks plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onCauldronLevelChangeClaimed(CauldronLevelChangeEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        if (!chunkStorage.isClaimed(chunk))
            return;
        // A null entity also fails this test, so level changes with no causing entity are left
        // alone.
        if (!(event.getEntity() instanceof Player))
            return;
        Player player = (Player) event.getEntity();
        if (chunkStorage.hasAccess(player, chunk))
            return;
        FileConfiguration claimed = chunkStorage.getRegion("claimed");
        // A plain flag rather than a section with an enable key. If the key is missing it reads as
        // false and allows the change.
        if (!claimed.getBoolean("prevent.cauldron-level-change"))
            return;
        event.setCancelled(true);
        // The owner's name fills the action-bar message that is sent to the blocked player.
        Message.sendActionBar(player,"event.cauldron-level-change",chunkStorage.getOwner(chunk).getName());
    }
}
