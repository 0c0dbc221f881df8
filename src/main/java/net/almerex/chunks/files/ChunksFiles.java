/*
 * Creates the plugin's configuration and message files when the plugin starts, and reloads them
 * and the per-player configuration on request.
 */
package net.almerex.chunks.files;

public class ChunksFiles {
    public static void start() {
        Config.setup();
        Message.setup();
    }
    public static void reload() {
        Config.reload();
        Message.reload();
        ChunksPlayerConfig.reload();
    }
}
