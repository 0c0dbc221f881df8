// Stand-in for the Paper 1.19 API (stubs/): what a block will be.
package org.bukkit.block.data;

public interface BlockData {
}
