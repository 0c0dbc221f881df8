// Stand-in for the Paper 1.19 API (stubs/): loads one plug-in from its jar or classes folder,
// its own classes first, the server's from the parent, and creates its main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class PluginClassLoader extends URLClassLoader {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final JavaPlugin plugin;

    public PluginClassLoader(Server server, File file, File pluginsFolder, ClassLoader parent) throws IOException, ReflectiveOperationException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.server = server;
        URL yml = findResource("plugin.yml");
        if (yml == null) {
            throw new IOException(file + " holds no plugin.yml");
        }
        try (InputStream stream = yml.openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        dataFolder = new File(pluginsFolder, description.getName());
        // A main class not extending JavaPlugin fails with ClassCastException; Bukkit throws
        // InvalidPluginException.
        plugin = (JavaPlugin) loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    }

    void initialize(JavaPlugin javaPlugin) {
        javaPlugin.init(server, description, dataFolder);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Searches its own jar before the parent, while Bukkit's loader asks the parent first.
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            return loaded;
        }
    }
}
