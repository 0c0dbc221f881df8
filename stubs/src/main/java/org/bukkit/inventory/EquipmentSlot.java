// Stand-in for the Paper 1.19 API (stubs/): where a player holds or wears an item.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
