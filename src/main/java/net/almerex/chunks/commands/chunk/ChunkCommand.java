package net.almerex.chunks.commands.chunk;

import java.util.List;

import net.almerex.chunks.commands.chunk.sub.Claim;
import net.almerex.chunks.commands.chunk.sub.Members;
import net.almerex.chunks.commands.chunk.sub.TNT;
import net.almerex.chunks.commands.chunk.sub.Unclaim;
import net.almerex.chunks.commands.main.ChunksCommand;
import net.almerex.chunks.commands.main.sub.Help;

/**
 * /chunk, the players' command, run as /chunks is: the subcommand named by args[0] when the sender
 * holds chunks.command.chunk.<name>, help otherwise.
 */
public class ChunkCommand extends ChunksCommand {
    public ChunkCommand() {
        super("chunk", List.of(new Claim(), new Help("chunk"), new Members(), new TNT(), new Unclaim()));
    }
}
