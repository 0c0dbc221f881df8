// Stand-in for the Paper 1.19 API (stubs/): a player on the server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {
    /** Shows the text above the hotbar. */
    void sendActionBar(String message);

    void spawnParticle(Particle particle, Location location, int count);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
