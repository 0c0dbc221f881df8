/*
 * Marks the unclaimed chunk the player stands in as protected, which blocks claiming and, through
 * hasAccess, denies access to everyone except players in chunk edit. Claimed or already protected
 * chunks are refused.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunks protect.
 */
public class Protect extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "protect";
    }

    @Override
    public String getDescription() {
        return "protect the chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunks protect";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        // Only a claim is checked here, so a chunk in a region can still be marked protected as
        // well.
        if (chunkStorage.isClaimed(chunk)) {
            Message.sendMessage(player, "command.chunks.protect.error.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (chunkStorage.isProtected(chunk)) {
            Message.sendMessage(player, "command.chunks.protect.error.protected");
        } else {
            // A later claim through claim() clears this flag along with the rest of the chunk
            // entry.
            chunkStorage.setProtected(chunk, true);
            Message.sendMessage(player, "command.chunks.protect.success");
            chunkStorage.startClaimEffect(player);
        }
    }
}
