// Stand-in for the Paper 1.19 API (stubs/): a player shearing a block, such as a pumpkin.
package io.papermc.paper.event.block;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Item, hand and drops are discarded here; Paper keeps them for getItem, getHand and getDrops.
 */
public class PlayerShearBlockEvent extends PlayerEvent implements Cancellable {
    private final Block block;
    private boolean cancel;

    public PlayerShearBlockEvent(Player who, Block block, ItemStack item, EquipmentSlot hand, List<ItemStack> drops) {
        super(who);
        this.block = block;
    }

    public Block getBlock() {
        return block;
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
