// Stand-in for the Paper 1.19 API (stubs/): particles a player can be shown.
package org.bukkit;

public enum Particle {
    SMOKE_NORMAL, VILLAGER_HAPPY
}
