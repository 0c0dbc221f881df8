// Stand-in for the Paper 1.19 API (stubs/): a block as it was or will be.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Material;

public interface BlockState {
    Material getType();

    Chunk getChunk();
}
