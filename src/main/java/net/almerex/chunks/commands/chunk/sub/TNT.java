/*
 * Flips the TNT flag of the chunk the player stands in, but only for its owner; members and others
 * get the claimed error with the owner's name.
 */
package net.almerex.chunks.commands.chunk.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunk tnt.
 */
public class TNT extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "tnt";
    }

    @Override
    public String getDescription() {
        return "toggle TNT in the current chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunk tnt";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        // Unclaimed chunks are refused before any owner lookup, because getOwner parses the stored
        // owner string, which is absent here.
        if (!chunkStorage.isClaimed(chunk)) {
            Message.sendMessage(player, "command.chunk.tnt.error.unclaimed");
        } else if (!chunkStorage.isOwner(player, chunk)) {
            Message.sendMessage(player, "command.chunk.tnt.error.claimed", chunkStorage.getOwner(chunk).getName());
        } else if (chunkStorage.toggleTNT(chunk)) {
            Message.sendMessage(player, "command.chunk.tnt.enabled");
        } else {
            Message.sendMessage(player, "command.chunk.tnt.disabled");
        }
    }
}
