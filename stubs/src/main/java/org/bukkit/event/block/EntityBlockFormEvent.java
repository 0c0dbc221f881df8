// Stand-in for the Paper 1.19 API (stubs/): an entity forming a block, such as a snow golem leaving snow.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityBlockFormEvent extends BlockEvent implements Cancellable {
    private final Entity entity;
    private boolean cancel;

    public EntityBlockFormEvent(Entity entity, Block block, BlockState blockstate) {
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
