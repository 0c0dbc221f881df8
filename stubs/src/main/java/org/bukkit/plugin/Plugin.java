// Stand-in for the Paper 1.19 API (stubs/): a plug-in as the server sees it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    File getDataFolder();

    PluginDescriptionFile getDescription();

    Server getServer();

    void onEnable();

    void onDisable();
}
