// Stand-in host (stubs/): a flat world that keeps its chunks and the type of each block set.
package standin;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class StandInWorld implements World {
    private final String name;
    private final Map<String, Chunk> chunks = new HashMap<>();
    private final Map<String, Material> blocks = new HashMap<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + "," + z, key -> new Chunk() {
            @Override
            public int getX() {
                return x;
            }

            @Override
            public int getZ() {
                return z;
            }

            @Override
            public World getWorld() {
                return StandInWorld.this;
            }
        });
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Location location = new Location(this, x, y, z);
        // A new Block each call, with identity equality, so two lookups of one place are not
        // equal, unlike Bukkit's blocks, which compare by position.
        return new Block() {
            @Override
            public Material getType() {
                return blocks.getOrDefault(key, Material.AIR);
            }

            @Override
            public void setType(Material type) {
                blocks.put(key, type);
            }

            @Override
            public Chunk getChunk() {
                return getChunkAt(location);
            }

            @Override
            public BlockState getState() {
                Material type = getType();
                return new BlockState() {
                    @Override
                    public Material getType() {
                        return type;
                    }

                    @Override
                    public Chunk getChunk() {
                        return getChunkAt(location);
                    }
                };
            }
        };
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /** An entity of the type's own interface, standing at the place. */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Class<? extends Entity> entityClass = type.getEntityClass();
        // No spawn event is fired, so listeners never see this entity arrive, unlike Paper.
        return (Entity) Proxy.newProxyInstance(entityClass.getClassLoader(), new Class<?>[] {entityClass}, new StandInEntity(type, location));
    }
}
