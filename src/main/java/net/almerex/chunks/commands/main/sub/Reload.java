/*
 * Rereads the plugin's files and the region settings, then confirms. Unlike most subcommands it
 * has no player check, so the console can run it.
 */
package net.almerex.chunks.commands.main.sub;

import net.almerex.chunks.commands.main.ChunksSubCommand;
import net.almerex.chunks.files.ChunksFiles;
import net.almerex.chunks.files.Message;
import net.almerex.chunks.files.RegionConfig;

import org.bukkit.command.CommandSender;

/**
 * Subcommand for /chunks reload.
 */
public class Reload extends ChunksSubCommand {
    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return "reload files";
    }

    @Override
    public String getSyntax() {
        return "/chunks reload";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        ChunksFiles.reload();
        RegionConfig.reload();
        Message.sendMessage(sender, "command.chunks.reload");
    }
}
