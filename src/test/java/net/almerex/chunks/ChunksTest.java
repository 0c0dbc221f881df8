/*
 * Checks that enabling the plugin writes its default config, message and region files, and that on
 * a second start a value edited on disk is kept while untouched keys keep their defaults.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChunksTest {
    @TempDir
    Path folder;

    @Test
    void enableWritesDefaultFilesAndKeepsEditedValues() throws Exception {
        // The try block stops the server before the file is edited, so the second Host reads what
        // was saved.
        try (Host host = new Host(folder.toFile())) {
            assertTrue(host.file("config.yml").getBoolean("claim.protect-tamed-outside"));
            assertTrue(host.file("config.yml").getBoolean("is-hostile.ZOMBIE"));
            assertEquals("&6Visiting&f {0}&6's Chunk", host.file("message.yml").getString("event.visit"));
            assertEquals("claimed", host.file("regions/claimed.yml").getString("name"));
            assertTrue(host.file("regions/spawn.yml").getBoolean("prevent.block-break.enable"));
        }
        // The plugin's data folder is plugins/Chunks under the server folder given to Host.
        File message = new File(folder.toFile(), "plugins/Chunks/message.yml");
        YamlConfiguration edited = YamlConfiguration.loadConfiguration(message);
        edited.set("event.visit", "&aWelcome to {0}");
        edited.save(message);
        try (Host host = new Host(folder.toFile())) {
            assertEquals("&aWelcome to {0}", host.file("message.yml").getString("event.visit"));
            // The untouched exit message still holds its default, so only the edited key differs
            // after the restart.
            assertEquals("&6Exiting&f {0}&6's Chunk", host.file("message.yml").getString("event.exit"));
        }
    }
}
