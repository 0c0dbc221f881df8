// Stand-in for the Paper 1.19 API (stubs/): the level of a cauldron changing.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class CauldronLevelChangeEvent extends BlockEvent implements Cancellable {
    public enum ChangeReason {
        BUCKET_FILL, BUCKET_EMPTY, BOTTLE_FILL, BOTTLE_EMPTY, BANNER_WASH, ARMOR_WASH, SHULKER_WASH, EXTINGUISH, EVAPORATE, NATURAL_FILL, UNKNOWN
    }

    private final Entity entity;
    private boolean cancel;

    /**
     * Ignores reason and newBlock, which Bukkit keeps and returns from getReason and getNewState.
     */
    public CauldronLevelChangeEvent(Block block, Entity entity, ChangeReason reason, BlockState newBlock) {
        super(block);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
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
