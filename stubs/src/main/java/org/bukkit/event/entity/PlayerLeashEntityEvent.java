// Stand-in for the Paper 1.19 API (stubs/): a player leashing an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerLeashEntityEvent extends Event implements Cancellable {
    private final Entity what;
    private final Player leasher;
    private boolean cancel;

    /**
     * Ignores leashHolder, which Bukkit returns from getLeashHolder.
     */
    public PlayerLeashEntityEvent(Entity what, Entity leashHolder, Player leasher) {
        super();
        this.what = what;
        this.leasher = leasher;
    }

    public Entity getEntity() {
        return what;
    }

    public Player getPlayer() {
        return leasher;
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
