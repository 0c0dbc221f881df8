package net.almerex.chunks.commands.main;

import org.bukkit.command.CommandSender;

/**
 * One subcommand: args[0] is its name, and perform gets every argument, that name included.
 */
public abstract class ChunksSubCommand {
    public abstract String getName();
    public abstract String getDescription();
    public abstract String getSyntax();
    public abstract void perform(CommandSender sender, String[] args);
}
