/*
 * Lets a player buy the chunk they stand in. It checks, in order, for an existing claim, for
 * protection or a region, for the claim limit and for the player's balance, and sends a separate
 * message key for each refusal. Only when every check passes does it withdraw claim.price through
 * Vault, record the claim and play the claim effect.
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
 * Subcommand for /chunk claim.
 */
public class Claim extends ChunksSubCommand {
    /**
     * Read once when the subcommand is built, so it must be built after Chunks.onEnable has
     * created the storage, or this stays null.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "claim";
    }

    @Override
    public String getDescription() {
        return "claim the current chunk";
    }

    @Override
    public String getSyntax() {
        return "/chunk claim";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) return;
        Chunk chunk = player.getChunk();
        // Price and limit are read on every run, so a changed config takes effect on the next
        // claim.
        double price = Config.get().getDouble("claim.price");
        int limit = Config.get().getInt("claim.limit");
        Economy economy = Chunks.getEconomy();
        if (chunkStorage.isClaimed(chunk)) {
            if (chunkStorage.isOwner(player, chunk)) {
                Message.sendMessage(player, "command.chunk.claim.error.owned");
            } else {
                Message.sendMessage(player, "command.chunk.claim.error.claimed", chunkStorage.getOwner(chunk).getName());
            }
        } else if (chunkStorage.isProtected(chunk) || chunkStorage.hasRegion(chunk)) {
            Message.sendMessage(player, "command.chunk.claim.error.protected");
        } else if (chunkStorage.getClaims(player) >= limit) {
            Message.sendMessage(player, "command.chunk.claim.error.reached-limit", String.valueOf(limit));
        } else if (!economy.has(player, price)) {
            Message.sendMessage(player, "command.chunk.claim.error.insufficient-funds", economy.format(price));
        } else {
            economy.withdrawPlayer(player, price);
            chunkStorage.claim(player, chunk);
            Message.sendMessage(player, "command.chunk.claim.success", economy.format(price));
            chunkStorage.startClaimEffect(player);
        }
    }
}
