// Stand-in for the Paper 1.19 API (stubs/): a projectile.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
