/*
 * Keeps players.yml in memory as one shared static configuration, loaded on first use of the
 * class; callers change the object that get returns and must call save to write it to disk.
 */
package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;

import net.almerex.chunks.Chunks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds players.yml, each player's data under their UUID, in the same way as ClaimedConfig.
 */
public class ChunksPlayerConfig {
    private static final File file = new File(Chunks.getInstance().getDataFolder(), "players.yml");
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    public static FileConfiguration get() {
        return config;
    }
    public static void save() {
        try {config.save(file);} catch (IOException e) {Message.sendLog(e.getMessage());}
    }
    /**
     * Replaces the shared object, so references taken from get earlier keep the old data.
     */
    public static void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
