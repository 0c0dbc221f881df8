// Stand-in for the Paper 1.19 API (stubs/): a mob or a player.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
}
