/*
 * Releases the chunk the player stands in when they own it, pays back claim.price through Vault
 * and plays the unclaim effect. Unclaimed chunks and chunks of other owners are refused with their
 * own messages.
 */
package net.almerex.chunks.commands.chunk.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Config;
import net.almerex.chunks.files.Message;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Subcommand for /chunk unclaim.
 */
public class Unclaim extends ChunksSubCommand {
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "unclaim";
    }

    @Override
    public String getDescription() {
        return "unclaim the current chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunk unclaim";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        if (!chunkStorage.isClaimed(chunk)) {
            Message.sendMessage(player, "command.chunk.unclaim.error.unclaimed");
        } else if (!chunkStorage.isOwner(player, chunk)) {
            Message.sendMessage(player, "command.chunk.unclaim.error.claimed", chunkStorage.getOwner(chunk).getName());
        } else {
            // The refund is claim.price as configured at unclaim time, not an amount stored with
            // the claim.
            double price = Config.get().getDouble("claim.price");
            // unclaim drops the whole chunk entry, TNT flag included, and takes one from the
            // owner's claim count before the money is paid.
            chunkStorage.unclaim(chunk);
            Economy economy = Chunks.getEconomy();
            economy.depositPlayer(player, price);
            Message.sendMessage(player, "command.chunk.unclaim.success", economy.format(price));
            chunkStorage.startUnclaimEffect(player);
        }
    }
}
