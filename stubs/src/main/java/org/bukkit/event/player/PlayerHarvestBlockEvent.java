// Stand-in for the Paper 1.19 API (stubs/): a player harvesting a block, such as berries.
package org.bukkit.event.player;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerHarvestBlockEvent extends PlayerEvent implements Cancellable {
    private final Block harvestedBlock;
    private boolean cancel;

    /**
     * Ignores itemsHarvested, which Bukkit returns from getItemsHarvested.
     */
    public PlayerHarvestBlockEvent(Player player, Block harvestedBlock, List<ItemStack> itemsHarvested) {
        super(player);
        this.harvestedBlock = harvestedBlock;
    }

    public Block getHarvestedBlock() {
        return harvestedBlock;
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
