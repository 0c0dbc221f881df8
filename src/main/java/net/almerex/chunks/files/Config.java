package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.almerex.chunks.Chunks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds config.yml, the plugin's general settings, in the same way as ClaimedConfig.
 */
public class Config {
    private static final File file = new File(Chunks.getInstance().getDataFolder(), "config.yml");
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    public static void setup() {
        config.addDefault("claim.protect-tamed-outside", true);
        // What /chunk claim costs and /chunk unclaim refunds, and how many chunks a player may own.
        config.addDefault("claim.price", 100.0);
        config.addDefault("claim.limit", 10);
        // Where NotifyUpdate reads the newest version; empty turns the check off.
        config.addDefault("update.url", "");
        // Hostile mob types may always be hurt, and may target anyone.
        for (String hostile : List.of("BLAZE", "CAVE_SPIDER", "CREEPER", "DROWNED", "ELDER_GUARDIAN",
                "ENDER_DRAGON", "ENDERMITE", "EVOKER", "GHAST", "GUARDIAN", "HOGLIN", "HUSK", "MAGMA_CUBE",
                "PHANTOM", "PIGLIN_BRUTE", "PILLAGER", "RAVAGER", "SHULKER", "SILVERFISH", "SKELETON", "SLIME",
                "SPIDER", "STRAY", "VEX", "VINDICATOR", "WARDEN", "WITCH", "WITHER", "WITHER_SKELETON",
                "ZOGLIN", "ZOMBIE")) {
            config.addDefault("is-hostile." + hostile, true);
        }
        config.options().copyDefaults(true);
        try {config.save(file);} catch (IOException e) {Message.sendLog(e.getMessage());}
    }
    public static FileConfiguration get() {
        return config;
    }
    public static void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
