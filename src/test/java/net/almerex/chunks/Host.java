package net.almerex.chunks;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

/**
 * Starts the stand-in server on a folder and enables the plugin from its compiled classes, in a
 * class loader of its own, as a server does; closing it stops the server.
 */
class Host implements AutoCloseable {
    final StandInServer server;
    final Plugin plugin;

    Host(File folder) throws Exception {
        server = new StandInServer(folder);
        plugin = server.loadPlugin(new File("target/classes"));
        server.getPluginManager().enablePlugin(plugin);
    }

    YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name));
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
