// Stand-in host (stubs/): a player who keeps all they were sent: chat lines, action bar texts,
// particles and sounds.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBars = new ArrayList<>();
    /** Each particle shown, as "PARTICLE x y z". */
    public final List<String> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    /** Permissions given to this player alone, as a permissions plugin would; others follow plugin.yml's defaults. */
    public final Map<String, Boolean> permissions = new HashMap<>();
    private final StandInServer server;
    private final String name;
    private final UUID id;
    private Location location;
    private boolean op;

    StandInPlayer(StandInServer server, String name, UUID id, Location location) {
        this.server = server;
        this.name = name;
        this.id = id;
        this.location = location;
    }

    void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.getOrDefault(permission, server.isPermitted(permission, op));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void sendActionBar(String message) {
        actionBars.add(message);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        // The count is dropped, so one particle and ten leave the same line.
        particles.add(particle + " " + location.getX() + " " + location.getY() + " " + location.getZ());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Place, volume and pitch are dropped; only the sound is kept.
        sounds.add(sound);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public Chunk getChunk() {
        return location.getChunk();
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds, with no teleport event that could cancel it as on Paper.
        this.location = location;
        return true;
    }
}
