// Stand-in for the Paper 1.19 API (stubs/): one block of a world.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Material;

public interface Block {
    Material getType();

    void setType(Material type);

    /** The chunk that holds the block. */
    Chunk getChunk();

    /** What the block is now, kept as it is while the block changes. */
    BlockState getState();
}
