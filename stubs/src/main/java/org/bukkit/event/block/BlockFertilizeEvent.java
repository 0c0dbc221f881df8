// Stand-in for the Paper 1.19 API (stubs/): a player fertilizing a block, such as with bone meal.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Holds the block, player, changed states and cancel flag; unlike Paper's event, it has no handler
 * list.
 */
public class BlockFertilizeEvent extends BlockEvent implements Cancellable {
    private final Player player;
    private final List<BlockState> blocks;
    private boolean cancel;

    public BlockFertilizeEvent(Block theBlock, Player player, List<BlockState> blocks) {
        super(theBlock);
        this.player = player;
        this.blocks = blocks;
    }

    public Player getPlayer() {
        return player;
    }

    public List<BlockState> getBlocks() {
        return blocks;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
