package net.almerex.chunks;

import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ChunksFiles;
import net.almerex.chunks.files.RegionConfig;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. The instance is set first in onEnable, because the files classes read
 * their data folder from it when they are first used.
 */
public class Chunks extends JavaPlugin {
    private static Chunks instance;
    private static ChunkStorage chunkStorage;
    public static Chunks getInstance() {
        return instance;
    }
    public static ChunkStorage getChunkStorage() {
        return chunkStorage;
    }
    @Override
    public void onEnable() {
        instance = this;
        ChunksFiles.start();
        RegionConfig.setup();
        chunkStorage = new ChunkStorage();
    }
}
