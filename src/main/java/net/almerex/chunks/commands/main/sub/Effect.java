/*
 * Plays the claim or unclaim border particles and sound for the admin at their current chunk, then
 * confirms with a message; no chunk data changes.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunks effect.
 */
public class Effect extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "effect";
    }

    @Override
    public String getDescription() {
        return "start the effect of claiming or unclaiming";
    }

    @Override
    public String getSyntax() {
        return "/chunks effect claim/unclaim";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        // Exactly one word must follow the subcommand name. Any other count, or a word other than
        // claim or unclaim, does nothing and sends nothing.
        if (args.length != 2) return;
        if (args[1].equalsIgnoreCase("claim")) {
            chunkStorage.startClaimEffect(player);
            Message.sendMessage(player, "command.chunks.effect.claim");
        } else if (args[1].equalsIgnoreCase("unclaim")) {
            chunkStorage.startUnclaimEffect(player);
            Message.sendMessage(player, "command.chunks.effect.unclaim");
        }
    }
}
