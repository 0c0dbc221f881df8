// Stand-in for the Paper 1.19 API (stubs/): an animal entering love mode, fed by a player.
package org.bukkit.event.entity;

import org.bukkit.entity.Animals;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class EntityEnterLoveModeEvent extends EntityEvent implements Cancellable {
    private final HumanEntity playerInLove;
    private boolean cancel;

    /**
     * Ignores ticksInLove, which Bukkit keeps for getTicksInLove and setTicksInLove.
     */
    public EntityEnterLoveModeEvent(Animals animalInLove, HumanEntity playerInLove, int ticksInLove) {
        super(animalInLove);
        this.playerInLove = playerInLove;
    }

    @Override
    public Animals getEntity() {
        return (Animals) entity;
    }

    public HumanEntity getHumanEntity() {
        return playerInLove;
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
