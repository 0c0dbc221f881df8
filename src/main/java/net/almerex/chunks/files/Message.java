/*
 * Keeps the plugin's player-facing texts in message.yml, held in one static YAML configuration
 * that every method here shares. The file is loaded when the class is first initialized. setup
 * then registers a default text for each dotted key and writes the merged result back to disk.
 * Command and event code passes a key to sendMessage or sendActionBar, which look up its text,
 * substitute an optional {0} value and translate & color codes before sending. reload swaps in a
 * fresh copy read from disk.
 */
package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.almerex.chunks.Chunks;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Message {
    /**
     * Declared before config because static fields initialize in textual order, and config reads
     * this file. Both fields call Chunks.getInstance() during class initialization, so the first
     * use of Message needs that call to return the plugin.
     */
    private static final File file = new File(Chunks.getInstance().getDataFolder(), "message.yml");
    /**
     * Not final so that reload can replace it. If message.yml does not exist yet, Bukkit's
     * loadConfiguration yields an empty configuration, and setup later fills and saves it.
     */
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    /**
     * Returns the live object, so a caller holding it keeps the old copy after reload replaces the
     * field.
     */
    public static FileConfiguration get() {
        return config;
    }
    /**
     * addDefault registers fallbacks without overwriting values already read from the file. An
     * admin's edited text for a key therefore survives a restart, and only keys missing from the
     * file receive these defaults.
     */
    public static void setup() {
        config.addDefault("command.chunk.claim.error.owned",
                "&cYou already own this Chunk");
        config.addDefault("command.chunk.claim.error.claimed",
                "&cChunk is already owned by&f {0}");
        config.addDefault("command.chunk.claim.error.protected",
                "&cChunk is already protected by&f Server");
        config.addDefault("command.chunk.claim.error.insufficient-funds",
                "&cYou do not have&a {0}&c to claim this Chunk");
        config.addDefault("command.chunk.claim.error.reached-limit",
                "&cYou reached your limit of&f {0}&c claims");
        config.addDefault("command.chunk.claim.success",
                "&6You claimed a Chunk for&a {0}");
        config.addDefault("command.chunk.help.title",
                "&6Chunk Help:");
        config.addDefault("command.chunk.help.claim",
                "/chunk claim &7- claims current chunk");
        config.addDefault("command.chunk.help.help",
                "/chunk help &7- show this list");
        // This key holds a list rather than a string. sendMessage sends each element as its own
        // chat line, while sendActionBar sends nothing for list keys.
        List<String> members = new ArrayList<>();
        members.add("/chunk members &7- check members");
        members.add("/chunk members add player &7- Add player to members");
        members.add("/chunk members remove player &7- Remove player from members");
        config.addDefault("command.chunk.help.members", members);
        config.addDefault("command.chunk.help.tnt",
                "/chunk tnt &7- toggle tnt");
        config.addDefault("command.chunk.help.unclaim",
                "/chunk unclaim &7- unclaims current chunk");
        config.addDefault("command.chunk.members.empty",
                "&6You do not have any members");
        config.addDefault("command.chunk.members.title",
                "&6Members:");
        config.addDefault("command.chunk.members.listed",
                "- {0}");
        config.addDefault("command.chunk.members.add.error.member",
                "{0}&c is already a member");
        config.addDefault("command.chunk.members.add.success",
                "{0}&6 is added to members");
        config.addDefault("command.chunk.members.remove.error.non-member",
                "{0}&c is not a member");
        config.addDefault("command.chunk.members.remove.success",
                "{0}&6 is removed from members");
        config.addDefault("command.chunk.tnt.error.claimed",
                "&cChunk is owned by&f {0}");
        config.addDefault("command.chunk.tnt.error.unclaimed",
                "&cChunk is unclaimed");
        config.addDefault("command.chunk.tnt.enabled",
                "&6Chunk enabled TNT");
        config.addDefault("command.chunk.tnt.disabled",
                "&6Chunk disabled TNT");
        config.addDefault("command.chunk.unclaim.error.claimed",
                "&cChunk is owned by&f {0}");
        config.addDefault("command.chunk.unclaim.error.unclaimed",
                "&cChunk is already unclaimed");
        config.addDefault("command.chunk.unclaim.success",
                "&6You unclaimed a chunk and got refunded&a {0}");
        config.addDefault("command.chunks.delete.success",
                "&6You safely unclaimed&f {0}&6's Chunk");
        config.addDefault("command.chunks.delete.error",
                "&6Chunk is already unclaimed");
        config.addDefault("command.chunks.edit.enabled",
                "&6You entered Chunk Edit");
        config.addDefault("command.chunks.edit.disabled",
                "&6You Exited Chunk Edit");
        config.addDefault("command.chunks.effect.claim",
                "&6Started the effects of Claiming Chunks");
        config.addDefault("command.chunks.effect.unclaim",
                "&6Started the effects of Unclaiming Chunks");
        config.addDefault("command.chunks.help.title",
                "&6Chunks Help:");
        config.addDefault("command.chunks.help.delete",
                "/chunks delete &7- Safely unclaims a chunk");
        config.addDefault("command.chunks.help.edit",
                "/chunks edit &7- toggle chunk edit");
        config.addDefault("command.chunks.help.effect",
                "/chunks effect claim &7- start effect of claiming");
        config.addDefault("command.chunks.help.help",
                "/chunks help &7- check this list");
        config.addDefault("command.chunks.help.info",
            "/chunks info &7- check chunk info");
        config.addDefault("command.chunks.help.protect",
            "/chunks protect &7- protects the chunk");
        config.addDefault("command.chunks.help.reload",
            "/chunks reload &7- reload files");
        config.addDefault("command.chunks.help.setowner",
                "/chunks setowner player &7- gives the chunk to a player");
        config.addDefault("command.chunks.help.unprotect",
                "/chunks unprotect &7- unprotects the chunk");
        config.addDefault("command.chunks.protect.error.claimed",
                "&cChunk is claimed by&f {0}");
        config.addDefault("command.chunks.protect.error.protected",
                "&cChunk is already protected");
        config.addDefault("command.chunks.protect.success",
                "&6Chunk is now protected");
        config.addDefault("command.chunks.info.title",
                "&6Chunks Information:");
        config.addDefault("command.chunks.info.owner",
                "&6Chunk Owner:&f {0}");
        config.addDefault("command.chunks.info.date-claimed",
                "&6Date Claimed:&f {0}");
        config.addDefault("command.chunks.info.chunks-claimed",
                "&6Chunks Claimed:&f {0}");
        config.addDefault("command.chunks.info.members.none",
                "{0}&6 has no members");
        config.addDefault("command.chunks.info.members.title",
                "&6Members:");
        config.addDefault("command.chunks.info.members.listed",
                "- {0}");
        config.addDefault("command.chunks.setowner",
            "&6Chunk is now claimed by&f {0}");
        config.addDefault("command.chunks.reload",
                "&6Chunks reloaded");
        config.addDefault("command.chunks.unprotect.error.claimed",
                "&cChunk is claimed by&f {0}");
        config.addDefault("command.chunks.unprotect.error.unprotected",
                "&cChunk is already unprotected");
        config.addDefault("command.chunks.unprotect.success",
                "&6Chunk is now unprotected");
        config.addDefault("event.bed-enter",
                "&cYou are not allowed to enter bed on&f {0}&c's Chunk");
        config.addDefault("event.block-break",
                "&cYou are not allowed to break blocks on&f {0}&c's Chunk");
        config.addDefault("event.block-fertilize",
                "&cYou are not allowed to fertilize blocks on&f {0}&c's Chunk");
        config.addDefault("event.block-place",
                "&cYou are not allowed to place blocks on&f {0}&c's Chunk");
        config.addDefault("event.change-block",
                "&cYou are not allowed to change blocks on&f {0}&c's Chunk");
        config.addDefault("event.harvest-block",
                "&cYou are not allowed to harvest blocks on&f {0}&c's Chunk");
        config.addDefault("event.bucket-empty",
                "&cYou are not allowed to empty buckets on&f {0}&c's Chunk");
        config.addDefault("event.bucket-entity",
                "&cYou are not allowed to empty entities on&f {0}&c's Chunk");
        config.addDefault("event.bucket-fill",
                "&cYou are not allowed to fill buckets on&f {0}&c's Chunk");
        config.addDefault("event.cauldron-level-change",
                "&cYou are not allowed to use cauldrons on&f {0}&c's Chunk");
        config.addDefault("event.command",
                "&cYou are not allowed to use this command on&f {0}&c's Chunk");
        config.addDefault("event.damage",
                "&cYou are not allowed to damage&f {0}&c's Mobs");
        config.addDefault("event.breed",
                "&cYou are not allowed to breed on&f {0}&c's Chunk");
        config.addDefault("event.interact",
                "&cYou are not allowed to interact on&f {0}&c's Chunk");
        config.addDefault("event.physicals",
                "&cYou are not allowed to trample on&f {0}&c's Chunk");
        config.addDefault("event.interact-entity",
                "&cYou are not allowed to interact&f {0}&c's Mobs");
        config.addDefault("event.interact-at-entity",
                "&cYou are not allowed to interact with entities on&f {0}&c's Chunk");
        config.addDefault("event.leash",
                "&cYou are not allowed to leash on&f {0}&c's Chunk");
        config.addDefault("event.mount",
                "&cYou are not allowed to mount&f {0}&c's animals");
        config.addDefault("event.visit",
                "&6Visiting&f {0}&6's Chunk");
        config.addDefault("event.exit",
                "&6Exiting&f {0}&6's Chunk");
        config.addDefault("event.damage-tamed",
                "&cYou are not allowed to damage&f {0}&c's pets");
        config.addDefault("event.shear",
                "&cYou are not allowed to shear on&f {0}&c's Chunk");
        config.addDefault("event.shear-block",
                "&cYou are not allowed to shear blocks on&f {0}&c's Chunk");
        config.addDefault("event.shear-entity",
                "&cYou are not allowed to shear entities on&f {0}&c's Chunk");
        config.addDefault("event.update",
                "&6A new version of Chunks is available:&f {0}");
        config.addDefault("placeholder.owner.server",
                "&fServer");
        config.addDefault("placeholder.owner.claimed",
                "&f{0}");
        config.addDefault("placeholder.owner.none",
                "&fNone");
        config.addDefault("placeholder.access.true",
                "&aTrue");
        config.addDefault("placeholder.access.false",
                "&cFalse");
        // With copyDefaults on, the save below writes each default whose key is absent into the
        // file, so a new install gets a complete message.yml to edit.
        config.options().copyDefaults(true);
        try {
            // If saving fails, the in-memory defaults still apply for this run, but the file on
            // disk stays incomplete.
            config.save(file);
        } catch (IOException e) {
            // The IOException is only logged to the console and not rethrown, so plugin startup
            // continues after a failed write.
            sendLog(e.getMessage());
        }
    }
    /**
     * Takes literal text rather than a config key. It only translates color codes and performs no
     * lookup or {0} substitution.
     */
    public static void send(CommandSender sender, String message) {
        sender.sendMessage(color(message));
    }
    /**
     * A missing key is neither a string nor a list, so nothing is sent and no error is raised.
     */
    public static void sendMessage(CommandSender sender, String key) {
        if (config.isString(key)) {
            // An empty string lets an admin silence a single message by blanking its value in
            // message.yml.
            if (!config.getString(key).equals("")) {
                sender.sendMessage(color(config.getString(key)));
            }
        } else if (config.isList(key)) {
            for (String line : config.getStringList(key)) {
                sender.sendMessage(color(line));
            }
        }
    }
    /**
     * Every occurrence of the literal {0} is replaced, and any other brace token is left as it is.
     * For example, "&cChunk is already owned by&f {0}" with "PlayerOne" becomes "§cChunk is
     * already owned by§f PlayerOne".
     */
    public static void sendMessage(CommandSender sender, String key, String placeholder) {
        if (config.isString(key)) {
            if (!config.getString(key).equals("")) {
                // Color translation runs after substitution, so any & codes inside the placeholder
                // value are converted too. String.valueOf turns a null placeholder into the text
                // "null".
                sender.sendMessage(color(config.getString(key).replace("{0}", String.valueOf(placeholder))));
            }
        } else if (config.isList(key)) {
            for (String line : config.getStringList(key)) {
                sender.sendMessage(color(line.replace("{0}", String.valueOf(placeholder))));
            }
        }
    }
    /**
     * Action bars show a single line, so only string keys are handled. A list value or a missing
     * key sends nothing.
     */
    public static void sendActionBar(Player player, String key) {
        // The same empty-string rule as in chat messages lets a blank value silence an action bar
        // message.
        if (config.isString(key)) {
            if (!config.getString(key).equals("")) {
                player.sendActionBar(color(config.getString(key)));
            }
        }
    }
    /**
     * Applies the same {0} replacement and color order as the chat version, limited to string
     * keys.
     */
    public static void sendActionBar(Player player, String key, String placeholder) {
        if (config.isString(key)) {
            if (!config.getString(key).equals("")) {
                player.sendActionBar(color(config.getString(key).replace("{0}", String.valueOf(placeholder))));
            }
        }
    }
    /**
     * Prefixes the text with the plugin name in brackets, e.g. "[Chunks] message" if the name is
     * Chunks. It goes to the console sender without color translation.
     */
    public static void sendLog(String message) {
        Chunks.getInstance().getServer().getConsoleSender().sendMessage("[" + Chunks.getInstance().getName() + "] " + message);
    }
    /**
     * Only & followed by a valid color or format code is converted to Minecraft's section-sign
     * form. So "&6Chunks reloaded" gets gold formatting, while a lone & stays unchanged.
     */
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    public static void reload() {
        // The new object carries none of the defaults registered by setup, so after a reload only
        // keys present in the file resolve. A key deleted from message.yml is then silently
        // skipped by the send methods.
        config = YamlConfiguration.loadConfiguration(file);
    }
}
