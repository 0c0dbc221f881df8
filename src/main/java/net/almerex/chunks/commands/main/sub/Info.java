/*
 * Shows an admin who holds the chunk they stand in. For an unclaimed chunk it sends a single owner
 * line. For a claimed chunk it adds the claim date, the owner's total claim count, and either the
 * owner's members or a no-members line naming the owner.
 */
package net.almerex.chunks.commands.main.sub;

import java.util.List;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunks info.
 */
public class Info extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "info";
    }

    @Override
    public String getDescription() {
        return "check chunk info";
    }

    @Override
    public String getSyntax() {
        return "/chunks info";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        Message.sendMessage(player, "command.chunks.info.title");
        if (!chunkStorage.isClaimed(chunk)) {
            // A protected chunk shows the server as its owner, a region chunk the region.
            String owner = Message.get().getString("placeholder.owner.none");
            if (chunkStorage.isProtected(chunk)) owner = chunkStorage.getProtected();
            // Checked after protection, so a chunk that is both protected and in a region shows
            // the region name.
            if (chunkStorage.hasRegion(chunk)) owner = chunkStorage.getRegionName(chunk);
            Message.sendMessage(player, "command.chunks.info.owner", owner);
            return;
        }
        OfflinePlayer owner = chunkStorage.getOwner(chunk);
        // The claimed placeholder has {0} replaced by the owner's name here, and the result
        // becomes the argument of the owner line.
        Message.sendMessage(player, "command.chunks.info.owner", Message.get().getString("placeholder.owner.claimed").replace("{0}", owner.getName()));
        Message.sendMessage(player, "command.chunks.info.date-claimed", chunkStorage.getDate(chunk));
        // This is the owner's claim total across all chunks, read from the player data, not a
        // value stored with this chunk.
        Message.sendMessage(player, "command.chunks.info.chunks-claimed", String.valueOf(chunkStorage.getClaims(owner)));
        // The list belongs to the owner, so the same members show on each of that owner's chunks.
        List<OfflinePlayer> members = chunkStorage.getMembers(owner);
        if (members.isEmpty()) {
            Message.sendMessage(player, "command.chunks.info.members.none", owner.getName());
            return;
        }
        Message.sendMessage(player, "command.chunks.info.members.title");
        for (OfflinePlayer member : members) {
            Message.sendMessage(player, "command.chunks.info.members.listed", member.getName());
        }
    }
}
