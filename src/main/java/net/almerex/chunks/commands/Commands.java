/*
 * Binds each command name to a new executor; Bukkit's getCommand returns null for a name the
 * plugin descriptor does not declare.
 */
package net.almerex.chunks.commands;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.commands.chunk.ChunkCommand;
import net.almerex.chunks.commands.main.ChunksCommand;

public class Commands {
    public static void start(Chunks plugin) {
        plugin.getCommand("chunk").setExecutor(new ChunkCommand());
        plugin.getCommand("chunks").setExecutor(new ChunksCommand());
    }
}
