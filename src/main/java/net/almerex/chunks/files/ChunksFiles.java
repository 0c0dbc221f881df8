package net.almerex.chunks.files;

public class ChunksFiles {
    public static void start() {
        ChunksConfig.setup();
        ChunksMessage.setup();
    }
    public static void reload() {
        ChunksConfig.reload();
        ChunksMessage.reload();
        // Player data is only touched on reload; start has no setup step for it.
        ChunksPlayerConfig.reload();
    }
}
