/*
 * Gives the chunk the admin stands in to a named player, with no price and no claim-limit check,
 * then plays the claim effect; the name must be in the stored player data.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;

import org.bukkit.Chunk;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunks setowner.
 */
public class SetOwner extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "setowner";
    }

    @Override
    public String getDescription() {
        return "give the chunk to a player";
    }

    @Override
    public String getSyntax() {
        return "/chunks setowner player";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        // Exactly one name is required; otherwise nothing is sent.
        if (args.length != 2) return;
        OfflinePlayer owner = chunkStorage.getPlayer(args[1]);
        if (owner == null) {
            Message.send(player, "&cPlayer&f " + args[1] + "&c has never joined");
            return;
        }
        // claim replaces any earlier claim: the previous owner loses one claim, and protection,
        // region and TNT flag are dropped.
        chunkStorage.claim(owner, player.getChunk());
        Message.sendMessage(player, "command.chunks.setowner", owner.getName());
        chunkStorage.startClaimEffect(player);
    }
}
