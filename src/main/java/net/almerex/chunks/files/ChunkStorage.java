package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.almerex.chunks.Chunks;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The chunk data. A chunk is claimed (an owner, the date and a TNT flag), protected, in a named
 * region, or none of these. Each such chunk is kept in chunks.yml under its world and
 * coordinates, saved on every change. Chunk edit is kept per player while the server runs.
 */
public class ChunkStorage {
    private final Chunks plugin = Chunks.getInstance();
    private final File file = new File(plugin.getDataFolder(), "chunks.yml");
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    private final Set<UUID> chunkEdit = new HashSet<>();
    private String path(Chunk chunk) {
        return "chunks." + chunk.getWorld().getName() + ";" + chunk.getX() + ";" + chunk.getZ();
    }
    private void save() {
        try {config.save(file);} catch (IOException e) {Message.sendLog(e.getMessage());}
    }
    public boolean isClaimed(Chunk chunk) {
        return config.isString(path(chunk) + ".owner");
    }
    public OfflinePlayer getOwner(Chunk chunk) {
        return plugin.getServer().getOfflinePlayer(UUID.fromString(config.getString(path(chunk) + ".owner")));
    }
    public boolean isOwner(OfflinePlayer player, Chunk chunk) {
        return isClaimed(chunk) && getOwner(chunk).getUniqueId().equals(player.getUniqueId());
    }
    public String getDate(Chunk chunk) {
        return config.getString(path(chunk) + ".date");
    }
    /**
     * Gives the chunk to the owner, as a new claim: whatever the chunk was before, its TNT flag,
     * protection and region are dropped, and the previous owner loses one claim.
     */
    public void claim(OfflinePlayer owner, Chunk chunk) {
        if (isClaimed(chunk)) {
            addClaims(getOwner(chunk), -1);
        }
        config.set(path(chunk), null);
        config.set(path(chunk) + ".owner", owner.getUniqueId().toString());
        config.set(path(chunk) + ".date", LocalDate.now().toString());
        config.set(path(chunk) + ".tnt", false);
        addClaims(owner, 1);
        save();
    }
    public void unclaim(Chunk chunk) {
        addClaims(getOwner(chunk), -1);
        config.set(path(chunk), null);
        save();
    }
    /**
     * An owner's members, kept in the player data, share every chunk that owner claimed.
     */
    public List<OfflinePlayer> getMembers(OfflinePlayer owner) {
        List<OfflinePlayer> members = new ArrayList<>();
        for (String member : ChunksPlayerConfig.get().getStringList(owner.getUniqueId() + ".members")) {
            members.add(plugin.getServer().getOfflinePlayer(UUID.fromString(member)));
        }
        return members;
    }
    public boolean isMember(OfflinePlayer owner, OfflinePlayer player) {
        return ChunksPlayerConfig.get().getStringList(owner.getUniqueId() + ".members").contains(player.getUniqueId().toString());
    }
    public void setMember(OfflinePlayer owner, OfflinePlayer player, boolean member) {
        List<String> members = ChunksPlayerConfig.get().getStringList(owner.getUniqueId() + ".members");
        members.remove(player.getUniqueId().toString());
        if (member) members.add(player.getUniqueId().toString());
        ChunksPlayerConfig.get().set(owner.getUniqueId() + ".members", members);
        ChunksPlayerConfig.save();
    }
    /**
     * The owner and the members of a claimed chunk have access, and a player in chunk edit has it
     * everywhere. Nobody else has it in a claimed, protected or region chunk.
     */
    public boolean hasAccess(Player player, Chunk chunk) {
        if (hasChunkEdit(player)) return true;
        if (isClaimed(chunk)) {
            return isOwner(player, chunk) || isMember(getOwner(chunk), player);
        }
        return !isProtected(chunk) && !hasRegion(chunk);
    }
    public boolean hasChunkEdit(Player player) {
        return chunkEdit.contains(player.getUniqueId());
    }
    /**
     * Returns true when the player entered chunk edit, false when they left it.
     */
    public boolean toggleChunkEdit(Player player) {
        if (chunkEdit.remove(player.getUniqueId())) return false;
        chunkEdit.add(player.getUniqueId());
        return true;
    }
    public boolean hasRegion(Chunk chunk) {
        return config.isString(path(chunk) + ".region");
    }
    public String getRegionName(Chunk chunk) {
        return config.getString(path(chunk) + ".region");
    }
    /**
     * The settings of the chunk's region, the shared claimed settings for a claimed chunk, and none
     * for any other chunk.
     */
    public FileConfiguration getRegion(Chunk chunk) {
        if (hasRegion(chunk)) return getRegion(getRegionName(chunk));
        if (isClaimed(chunk)) return getRegion("claimed");
        return new YamlConfiguration();
    }
    public FileConfiguration getRegion(String region) {
        return RegionConfig.get(region);
    }
    public void setRegion(Chunk chunk, String region) {
        config.set(path(chunk) + ".region", region);
        save();
    }
    public void removeRegion(Chunk chunk) {
        config.set(path(chunk) + ".region", null);
        save();
    }
    public boolean isProtected(Chunk chunk) {
        return config.getBoolean(path(chunk) + ".protected");
    }
    public void setProtected(Chunk chunk, boolean protect) {
        config.set(path(chunk) + ".protected", protect ? true : null);
        save();
    }
    /**
     * The label shown as the owner of a protected chunk.
     */
    public String getProtected() {
        return Message.get().getString("placeholder.owner.server");
    }
    public boolean TNTAllowed(Chunk chunk) {
        return config.getBoolean(path(chunk) + ".tnt");
    }
    /**
     * Returns true when TNT is now allowed in the chunk.
     */
    public boolean toggleTNT(Chunk chunk) {
        config.set(path(chunk) + ".tnt", !TNTAllowed(chunk));
        save();
        return TNTAllowed(chunk);
    }
    /**
     * Reads prevent.spawn of the chunk's settings: "*" prevents every type.
     */
    public boolean isPreventSpawn(Chunk chunk, String entityType) {
        FileConfiguration settings = getRegion(chunk);
        if (!settings.getBoolean("prevent.spawn.enable")) return false;
        List<String> entities = settings.getStringList("prevent.spawn.entity");
        return entities.contains("*") || entities.contains(entityType);
    }
    /**
     * The number of chunks the player has claimed, from the player data.
     */
    public int getClaims(OfflinePlayer player) {
        return ChunksPlayerConfig.get().getInt(player.getUniqueId() + ".claimed");
    }
    private void addClaims(OfflinePlayer player, int claims) {
        ChunksPlayerConfig.get().set(player.getUniqueId() + ".claimed", getClaims(player) + claims);
        ChunksPlayerConfig.save();
    }
    /**
     * The player of that name in the player data, online or not; null for a name never seen.
     */
    public OfflinePlayer getPlayer(String name) {
        for (String id : ChunksPlayerConfig.get().getKeys(false)) {
            if (name.equalsIgnoreCase(ChunksPlayerConfig.get().getString(id + ".name"))) {
                return plugin.getServer().getOfflinePlayer(UUID.fromString(id));
            }
        }
        return null;
    }
    public void startClaimEffect(Player player) {
        showBorder(player, Particle.VILLAGER_HAPPY);
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
    }
    public void startUnclaimEffect(Player player) {
        showBorder(player, Particle.SMOKE_NORMAL);
        player.playSound(player.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 1, 1);
    }
    /**
     * Shows the particle along the four edges of the chunk the player stands in, just above the
     * player's feet.
     */
    private void showBorder(Player player, Particle particle) {
        Chunk chunk = player.getChunk();
        int x = chunk.getX() << 4;
        int z = chunk.getZ() << 4;
        double y = player.getLocation().getY() + 1;
        for (int i = 0; i <= 16; i++) {
            player.spawnParticle(particle, new Location(chunk.getWorld(), x + i, y, z), 1);
            player.spawnParticle(particle, new Location(chunk.getWorld(), x + i, y, z + 16), 1);
            player.spawnParticle(particle, new Location(chunk.getWorld(), x, y, z + i), 1);
            player.spawnParticle(particle, new Location(chunk.getWorld(), x + 16, y, z + i), 1);
        }
    }
}
