// Stand-in for the Paper 1.19 API (stubs/): whoever sends a command: a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
