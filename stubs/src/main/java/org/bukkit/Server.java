// Stand-in for the Paper 1.19 API (stubs/): the server a plug-in runs in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    ServicesManager getServicesManager();

    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);

    World getWorld(String name);

    /** The player with that id, online or not; one the server never saw has no name. */
    OfflinePlayer getOfflinePlayer(UUID id);

    /** Runs a command line (without its slash) as the sender; false when no command has that name. */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
