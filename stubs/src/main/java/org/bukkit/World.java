// Stand-in for the Paper 1.19 API (stubs/): a world of chunks, blocks and entities.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
    String getName();

    /** The chunk at chunk coordinates x and z (a block's coordinate divided by 16, rounded down). */
    Chunk getChunkAt(int x, int z);

    Chunk getChunkAt(Location location);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Entity spawnEntity(Location location, EntityType type);
}
