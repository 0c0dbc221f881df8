/*
 * Handles the region subcommand, which takes exactly three arguments. The set action assigns the
 * player's current chunk to a named region, or clears it when the name is none. The create action
 * makes a new region file through RegionConfig. In this file, chunk state is read and changed only
 * through the shared ChunkStorage, and a claim or unclaim effect plays on the player after each
 * change.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.RegionConfig;

import org.bukkit.Chunk;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Region extends ChunksSubCommand {
    /**
     * Captured once when the subcommand object is built, so a storage that Chunks swaps in later
     * is not seen here.
     */
    private final ChunkStorage chunkStorage = Chunks.getChunkStorage();
    @Override
    public String getName() {
        return "region";
    }

    @Override
    public String getDescription() {
        return "create or set regions";
    }

    @Override
    public String getSyntax() {
        return "/chunks region set/create region";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // When any check in this chain fails (permission, non-player sender, wrong argument count,
        // unknown action), the method returns silently with no message.
        if (sender.hasPermission("chunks.command.chunks.region")) {
            if (sender instanceof Player) {
                // Reads args[1] as the action and args[2] as the region name; args[0] is not
                // inspected here.
                if (args.length == 3) {
                    if (args[1].equalsIgnoreCase("set")) {
                        Player player = (Player) sender;
                        Chunk chunk = player.getChunk();
                        String region = args[2];
                        // The name claimed is refused in any letter case before any chunk lookup.
                        if (region.equalsIgnoreCase("claimed")) {
                            Message.send(player,"&cYou should use&f /chunks setowner&c instead");
                        } else {
                            // A claimed chunk blocks every region change, including clearing it
                            // with none.
                            if (chunkStorage.isClaimed(chunk)) {
                                Message.send(player,"&cChunk already claimed by&f " + chunkStorage.getOwner(chunk).getName());
                            } else {
                                // Through this command a chunk takes one region at a time, and the
                                // current one must be cleared with none before another is set. For
                                // example, if the chunk is in spawn, "set market" only gets the
                                // already-has message.
                                if (chunkStorage.hasRegion(chunk)) {
                                    if (region.equalsIgnoreCase("none")) {
                                        chunkStorage.removeRegion(chunk);
                                        Message.send(player,"&6Chunk has no longer any region");
                                        chunkStorage.startUnclaimEffect(player);
                                    } else {
                                        Message.send(player,"&cChunk already has region named&f " + chunkStorage.getRegionName(chunk));
                                    }
                                } else {
                                    // If the chunk has no region, the typed name is stored exactly
                                    // as given, letter case included.
                                    chunkStorage.setRegion(chunk,region);
                                    Message.send(player,"&6Chunk is now set to&f " + region + "&6 region");
                                    chunkStorage.startClaimEffect(player);
                                }
                            }
                        }
                    }
                    // This is not an else-if, but the action names differ, so at most one branch
                    // runs. The outer check still limits create to players.
                    if (args[1].equalsIgnoreCase("create")) {
                        String region = args[2];
                        // A name whose file is already present is rejected here;
                        // RegionConfig.create also skips existing files on its own.
                        if (RegionConfig.exist(region)) {
                            Message.send(sender,region + "&c already exist");
                        } else {
                            RegionConfig.create(region);
                            Message.send(sender,"&6Region&f " + region + "&6 created");
                        }
                    }
                }
            }
        }
    }
}
