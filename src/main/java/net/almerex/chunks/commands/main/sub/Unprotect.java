/*
 * Removes protection from the chunk the player stands in and plays the unclaim effect. Claimed
 * chunks are refused first, with the owner's name, and then chunks that are not protected.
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
 * Subcommand for /chunks unprotect.
 */
public class Unprotect extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "unprotect";
    }

    @Override
    public String getDescription() {
        return "unprotect the chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunks unprotect";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        if (chunkStorage.isClaimed(chunk)) {
            Message.sendMessage(player, "command.chunks.unprotect.error.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (!chunkStorage.isProtected(chunk)) {
            Message.sendMessage(player, "command.chunks.unprotect.error.unprotected");
        } else {
            // Passing false removes the protected key rather than storing false, so isProtected
            // reads false again.
            chunkStorage.setProtected(chunk, false);
            Message.sendMessage(player, "command.chunks.unprotect.success");
            chunkStorage.startUnclaimEffect(player);
        }
    }
}
