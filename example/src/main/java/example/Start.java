package example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * The host's part: starts the stand-in server on a fresh folder, loads and enables the plug-in
 * from its jar, and prints what the server shows: the files written, what a player is sent for a
 * command, and what happens when a stranger breaks a block in that player's claim. Arguments: the
 * jar, the server folder.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[1]);
        clear(folder);
        StandInServer server = new StandInServer(folder.toFile());
        Plugin plugin = server.loadPlugin(new File(args[0]));
        server.getPluginManager().enablePlugin(plugin);
        System.out.println("Enabled " + plugin.getName() + " " + plugin.getDescription().getVersion() + "; files written:");
        try (Stream<Path> files = Files.walk(plugin.getDataFolder().toPath())) {
            files.filter(Files::isRegularFile).forEach(file -> System.out.println("  " + folder.relativize(file) + " (" + file.toFile().length() + " bytes)"));
        }

        StandInPlayer steve = server.addPlayer("Steve", 8, 8);
        server.getEconomy().depositPlayer(steve, 250);
        server.dispatchCommand(steve, "chunk claim");
        System.out.println("Steve ran /chunk claim and was sent: " + steve.messages);
        System.out.println("  particles shown: " + steve.particles.size() + ", sounds: " + steve.sounds + ", balance now: " + server.getEconomy().getBalance(steve));

        StandInPlayer alex = server.addPlayer("Alex", 9, 9);
        Block block = server.getWorld("world").getBlockAt(3, 64, 3);
        block.setType(Material.STONE);
        BlockBreakEvent event = new BlockBreakEvent(block, alex);
        server.getPluginManager().callEvent(event);
        System.out.println("Alex broke stone in Steve's chunk: cancelled " + event.isCancelled() + ", action bar " + alex.actionBars);
        server.stop();
    }

    private static void clear(Path folder) throws IOException {
        if (Files.exists(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
    }
}
