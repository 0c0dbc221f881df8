// Stand-in host (stubs/): a plain stand-in for a Paper 1.19 server, enough for a plug-in to run.
// It keeps its plug-ins under <folder>/plugins and answers commands from their plugin.yml.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.PluginClassLoader;

public class StandInServer implements Server {
    private final File pluginsFolder;
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /** Each permission that a plug-in declares, with its default: true, false, op or not op. */
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<PluginClassLoader> loaders = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final ServicesManager servicesManager = new StandInServicesManager();
    private final StandInEconomy economy = new StandInEconomy();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInWorld world = new StandInWorld("world");
    /** Every player who ever joined, by id, kept in usercache.yml as the real server keeps them. */
    private final File userCacheFile;
    private final YamlConfiguration userCache;
    private final Map<UUID, StandInPlayer> players = new HashMap<>();
    /** The names of the server's operators, who are op from the moment they join. */
    private final Set<String> ops = new HashSet<>();

    public StandInServer(File folder) {
        pluginsFolder = new File(folder, "plugins");
        pluginsFolder.mkdirs();
        userCacheFile = new File(folder, "usercache.yml");
        userCache = YamlConfiguration.loadConfiguration(userCacheFile);
        servicesManager.register(Economy.class, economy, null, ServicePriority.Normal);
    }

    public void addOp(String name) {
        ops.add(name);
    }

    public StandInEconomy getEconomy() {
        return economy;
    }

    /** A player joins, standing in the world at the place given, and the join event is fired. */
    public StandInPlayer addPlayer(String name, double x, double z) throws IOException {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer player = new StandInPlayer(this, name, id, new Location(world, x, 64, z));
        player.setOp(ops.contains(name));
        players.put(id, player);
        userCache.set(id.toString(), name);
        userCache.save(userCacheFile);
        pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        return player;
    }

    /** Loads the plug-in of a jar or classes folder, with the commands its plugin.yml declares. */
    public Plugin loadPlugin(File file) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(this, file, pluginsFolder, getClass().getClassLoader());
        loaders.add(loader);
        Plugin plugin = loader.getPlugin();
        plugin.getDescription().getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand(name, plugin)));
        plugin.getDescription().getPermissions().forEach((name, settings) -> permissionDefaults.put(name, String.valueOf(settings.getOrDefault("default", "op"))));
        return plugin;
    }

    /** Disables every plug-in and closes its class loader. */
    public void stop() throws Exception {
        for (PluginClassLoader loader : loaders) {
            pluginManager.disablePlugin(loader.getPlugin());
            loader.close();
        }
        loaders.clear();
    }

    /** Whether a player holds the permission, from the default that its plug-in declares. */
    boolean isPermitted(String name, boolean op) {
        return switch (permissionDefaults.getOrDefault(name, "op")) {
            case "true" -> true;
            case "false" -> false;
            case "not op" -> !op;
            default -> op;
        };
    }

    @Override
    public StandInWorld getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        if (players.containsKey(id)) {
            return players.get(id);
        }
        String name = userCache.getString(id.toString());
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }
        };
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
