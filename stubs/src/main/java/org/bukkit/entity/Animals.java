// Stand-in for the Paper 1.19 API (stubs/): an animal.
package org.bukkit.entity;

public interface Animals extends LivingEntity {
}
