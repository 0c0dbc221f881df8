// Stand-in for the Paper 1.19 API (stubs/): a player catching an entity, such as a fish, in a bucket.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketEntityEvent extends PlayerEvent implements Cancellable {
    private final Entity entity;
    private boolean cancel;

    public PlayerBucketEntityEvent(Player player, Entity entity, ItemStack originalBucket, ItemStack entityBucket) {
        super(player);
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
