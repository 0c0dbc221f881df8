/*
 * Toggles chunk edit for the sending player and reports the new state; while it is on,
 * ChunkStorage.hasAccess grants that player access in every chunk.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunks edit.
 */
public class Edit extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "edit";
    }

    @Override
    public String getDescription() {
        return "toggle chunk edit";
    }

    @Override
    public String getSyntax() {
        return "/chunks edit";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Non-player senders are skipped, since the toggle is keyed by a player's UUID.
        if (!(sender instanceof Player player)) return;
        if (chunkStorage.toggleChunkEdit(player)) {
            Message.sendMessage(player, "command.chunks.edit.enabled");
        } else {
            Message.sendMessage(player, "command.chunks.edit.disabled");
        }
    }
}
