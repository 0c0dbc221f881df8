// Stand-in for the Paper 1.19 API (stubs/): a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    public ItemStack(Material type) {
    }
}
