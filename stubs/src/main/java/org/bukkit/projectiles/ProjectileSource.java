// Stand-in for the Paper 1.19 API (stubs/): whatever can launch a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
