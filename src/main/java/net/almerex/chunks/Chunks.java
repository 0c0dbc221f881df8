package net.almerex.chunks;

import net.almerex.chunks.commands.Commands;
import net.almerex.chunks.files.ChunkStorage;
import net.almerex.chunks.files.ChunksFiles;
import net.almerex.chunks.files.RegionConfig;
import net.almerex.chunks.listeners.Events;

import net.milkbowl.vault.economy.Economy;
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
    /**
     * The server's economy, which Vault provides.
     */
    public static Economy getEconomy() {
        return instance.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
    }
    @Override
    public void onEnable() {
        instance = this;
        ChunksFiles.start();
        RegionConfig.setup();
        chunkStorage = new ChunkStorage();
        Commands.start(this);
        Events.start(this);
    }
}
