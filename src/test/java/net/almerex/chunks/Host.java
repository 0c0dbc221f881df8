package net.almerex.chunks;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

import standin.StandInPlayer;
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

    /** A player who joins standing in chunk (chunkX, chunkZ), with money to spend. */
    StandInPlayer join(String name, int chunkX, int chunkZ) throws Exception {
        StandInPlayer player = server.addPlayer(name, chunkX * 16 + 8, chunkZ * 16 + 8);
        server.getEconomy().depositPlayer(player, 1000);
        return player;
    }

    StandInPlayer op(String name, int chunkX, int chunkZ) throws Exception {
        server.addOp(name);
        return join(name, chunkX, chunkZ);
    }

    /** The middle of chunk (chunkX, chunkZ), on the ground. */
    Location at(int chunkX, int chunkZ) {
        return new Location(server.getWorld("world"), chunkX * 16 + 8, 64, chunkZ * 16 + 8);
    }

    Block block(int chunkX, int chunkZ, Material type) {
        Block block = at(chunkX, chunkZ).getBlock();
        block.setType(type);
        return block;
    }

    Entity spawn(int chunkX, int chunkZ, EntityType type) {
        return server.getWorld("world").spawnEntity(at(chunkX, chunkZ), type);
    }

    /** Fires the event and tells whether a listener cancelled it. */
    boolean cancels(Event event) {
        server.getPluginManager().callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    /** Sets a value in a file of the plugin's data folder. */
    void set(String file, String path, Object value) throws Exception {
        YamlConfiguration config = file(file);
        config.set(path, value);
        config.save(new File(plugin.getDataFolder(), file));
    }

    /** Runs the command line as the player and gives the chat lines it sent back, without colours. */
    List<String> run(StandInPlayer player, String commandLine) {
        int sent = player.messages.size();
        server.dispatchCommand(player, commandLine);
        return plain(player.messages.subList(sent, player.messages.size()));
    }

    static List<String> plain(List<String> lines) {
        return lines.stream().map(line -> line.replaceAll("\u00A7.", "")).toList();
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
