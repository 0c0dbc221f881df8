/*
 * Routes /chunks, and through the subclass constructor /chunk, to subcommands. The first
 * subcommand whose name matches args[0], ignoring case, runs if the sender has
 * chunks.command.<label>.<name>. When no name matches, help runs under
 * chunks.command.<label>.help.
 */
package net.almerex.chunks.commands.main;

import java.util.List;

import net.almerex.chunks.commands.main.sub.Delete;
import net.almerex.chunks.commands.main.sub.Edit;
import net.almerex.chunks.commands.main.sub.Effect;
import net.almerex.chunks.commands.main.sub.Help;
import net.almerex.chunks.commands.main.sub.Info;
import net.almerex.chunks.commands.main.sub.Protect;
import net.almerex.chunks.commands.main.sub.Region;
import net.almerex.chunks.commands.main.sub.Reload;
import net.almerex.chunks.commands.main.sub.SetOwner;
import net.almerex.chunks.commands.main.sub.Unprotect;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /chunks, the admins' command. Runs the subcommand named by args[0] when the sender holds
 * chunks.command.chunks.<name>; without a known name it runs help.
 */
public class ChunksCommand implements CommandExecutor {
    private final String label;
    private final List<ChunksSubCommand> subCommands;
    public ChunksCommand() {
        this("chunks", List.of(new Delete(), new Edit(), new Effect(), new Help("chunks"), new Info(), new Protect(),
                new Reload(), new SetOwner(), new Unprotect(), new Region()));
    }
    /**
     * Lets a subclass supply its own label and list; the label becomes the middle part of every
     * permission checked.
     */
    protected ChunksCommand(String label, List<ChunksSubCommand> subCommands) {
        this.label = label;
        this.subCommands = subCommands;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        ChunksSubCommand help = null;
        for (ChunksSubCommand subCommand : subCommands) {
            // Help is picked up in the same pass. When no name matches, the loop visits every
            // entry, so help is set by then if the list holds it.
            if (subCommand.getName().equals("help")) help = subCommand;
            if (args.length > 0 && subCommand.getName().equalsIgnoreCase(args[0])) {
                // For /chunks delete this checks chunks.command.chunks.delete; without it nothing
                // runs and no message is sent.
                if (sender.hasPermission("chunks.command." + label + "." + subCommand.getName())) {
                    subCommand.perform(sender, args);
                }
                return true;
            }
        }
        if (help != null && sender.hasPermission("chunks.command." + label + ".help")) {
            help.perform(sender, args);
        }
        // Always returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
