// Stand-in for the Paper 1.19 API (stubs/): a player on the server.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
    /** Shows the text above the hotbar. */
    void sendActionBar(String message);
}
