// Stand-in for the Paper 1.19 API (stubs/): a human, such as a player.
package org.bukkit.entity;

public interface HumanEntity extends LivingEntity, AnimalTamer {
}
