// Stand-in for the Paper 1.19 API (stubs/): a side of a block.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
