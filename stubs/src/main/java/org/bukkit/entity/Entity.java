// Stand-in for the Paper 1.19 API (stubs/): anything that stands in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    EntityType getType();

    UUID getUniqueId();

    Location getLocation();

    /** The chunk the entity stands in. */
    Chunk getChunk();

    /** Moves the entity to the place. */
    boolean teleport(Location location);
}
