/*
 * Manages the sender's member list, which ChunkStorage keeps per owner and applies to all of that
 * owner's claims. With only the subcommand name it lists the members. With exactly three arguments
 * it adds or removes the player named in args[2], who is looked up by name in the player data. Any
 * other argument count, or a second word other than add or remove, does nothing.
 */
package net.almerex.chunks.commands.chunk.sub;

import java.util.List;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunk members.
 */
public class Members extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "members";
    }

    @Override
    public String getDescription() {
        return "list, add or remove members";
    }

    @Override
    public String getSyntax() {
        return "/chunk members [add/remove player]";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        if (args.length == 1) {
            // Members belong to the sender as an owner, not to the chunk they stand in, so this
            // works from any chunk.
            List<OfflinePlayer> members = chunkStorage.getMembers(player);
            if (members.isEmpty()) {
                Message.sendMessage(player, "command.chunk.members.empty");
                return;
            }
            Message.sendMessage(player, "command.chunk.members.title");
            for (OfflinePlayer member : members) {
                Message.sendMessage(player, "command.chunk.members.listed", member.getName());
            }
            return;
        }
        if (args.length != 3) return;
        // Only names found in the stored player data resolve, matched ignoring case; a name never
        // recorded gives null.
        OfflinePlayer member = chunkStorage.getPlayer(args[2]);
        if (member == null) {
            Message.send(player, "&cPlayer&f " + args[2] + "&c has never joined");
        } else if (args[1].equalsIgnoreCase("add")) {
            if (chunkStorage.isMember(player, member)) {
                Message.sendMessage(player, "command.chunk.members.add.error.member", member.getName());
            } else {
                // setMember removes the id before adding it, so the stored list never holds it
                // twice.
                chunkStorage.setMember(player, member, true);
                Message.sendMessage(player, "command.chunk.members.add.success", member.getName());
            }
        } else if (args[1].equalsIgnoreCase("remove")) {
            if (!chunkStorage.isMember(player, member)) {
                Message.sendMessage(player, "command.chunk.members.remove.error.non-member", member.getName());
            } else {
                chunkStorage.setMember(player, member, false);
                Message.sendMessage(player, "command.chunk.members.remove.success", member.getName());
            }
        }
    }
}
