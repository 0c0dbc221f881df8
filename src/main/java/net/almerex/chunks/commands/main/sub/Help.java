package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.Message;

import org.bukkit.command.CommandSender;

/**
 * Subcommand help of /chunk and /chunks: the title, then one line for each subcommand, from the
 * command.<label>.help keys in the order they are written in message.yml.
 */
public class Help extends ChunksSubCommand {
    private final String label;
    public Help(String label) {
        this.label = label;
    }
    @Override
    public String getName() {
        return "help";
    }

    @Override
    public String getDescription() {
        return "show the list of subcommands";
    }

    @Override
    public String getSyntax() {
        return "/" + label + " help";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        Message.sendMessage(sender, "command." + label + ".help.title");
        for (String key : Message.get().getKeys(true)) {
            if (key.startsWith("command." + label + ".help.") && !key.endsWith(".title")) {
                Message.sendMessage(sender, key);
            }
        }
    }
}
