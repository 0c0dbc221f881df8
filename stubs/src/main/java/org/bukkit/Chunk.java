// Stand-in for the Paper 1.19 API (stubs/): a 16 by 16 column of a world.
package org.bukkit;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();
}
