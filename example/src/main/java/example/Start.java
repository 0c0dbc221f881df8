package example;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.plugin.Plugin;

import standin.StandInServer;

/**
 * The host's part: starts the stand-in server on a fresh folder, loads and enables the plug-in
 * from its jar, and prints what the server shows. Arguments: the jar, the server folder.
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
