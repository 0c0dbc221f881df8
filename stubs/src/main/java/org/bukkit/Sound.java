// Stand-in for the Paper 1.19 API (stubs/): sounds a player can hear.
package org.bukkit;

public enum Sound {
    BLOCK_FIRE_EXTINGUISH, ENTITY_PLAYER_LEVELUP
}
