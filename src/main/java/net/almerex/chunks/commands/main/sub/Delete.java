/*
 * Lets an admin remove whatever claim covers the chunk they stand in, with no refund, then plays
 * the unclaim effect; an unclaimed chunk gets the error message.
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
 * Subcommand for /chunks delete.
 */
public class Delete extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "delete";
    }

    @Override
    public String getDescription() {
        return "unclaim anyone's chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunks delete";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            Message.sendMessage(player, "command.chunks.delete.error");
            return;
        }
        // The owner's name is read first, because unclaim removes the owner entry that getOwner
        // reads.
        String owner = chunkStorage.getOwner(chunk).getName();
        // unclaim also takes one from the former owner's claim count.
        chunkStorage.unclaim(chunk);
        Message.sendMessage(player, "command.chunks.delete.success", owner);
        chunkStorage.startUnclaimEffect(player);
    }
}
