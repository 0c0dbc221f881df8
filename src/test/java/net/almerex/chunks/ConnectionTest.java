/*
 * Covers what happens as players move and join: action-bar notices when crossing into another
 * owner's or region's chunk, the name and claim count saved on join, and a newer-version notice
 * fetched on join. The version test serves text from a local HttpServer, points config.yml at it
 * and reloads; the notice is read after waiting for the scheduler's tasks.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

class ConnectionTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
    }

    @AfterEach
    void stop() throws Exception {
        host.close();
    }

    @Test
    void movingIntoAnotherOwnersOrRegionsChunkShowsItsNameAndLeavingForTheWildToo() throws Exception {
        StandInPlayer alice = host.join("Alice", 0, 0);
        host.run(alice, "chunk claim");
        alice.teleport(host.at(0, 1));
        host.run(alice, "chunk claim");
        host.run(host.op("Admin", 1, 0), "chunks region set spawn");
        StandInPlayer bob = host.join("Bob", 2, 0);
        // The walk starts in unclaimed (2, 0), enters Alice's (0, 0), moves to her other claim (0,
        // 1), enters spawn (1, 0), stays in (1, 0), and returns to (2, 0).
        List<Location> path = List.of(host.at(2, 0), host.at(0, 0), host.at(0, 1), host.at(1, 0), host.at(1, 0), host.at(2, 0));
        // Each step fires one move event from the previous location to the next.
        for (int step = 1; step < path.size(); step++) {
            host.server.getPluginManager().callEvent(new PlayerMoveEvent(bob, path.get(step - 1), path.get(step)));
        }
        // Only three notices appear: moving between two chunks of the same owner and staying
        // inside one chunk show nothing, moving from Alice's chunk to spawn shows only the new
        // visit, and leaving spawn for unclaimed land shows an exit naming the region.
        assertEquals(List.of("Visiting Alice's Chunk", "Visiting spawn's Chunk", "Exiting spawn's Chunk"), Host.plain(bob.actionBars));
    }

    @Test
    void joiningKeepsTheNameAndClaimsInThePlayerData() throws Exception {
        StandInPlayer alice = host.join("Alice", 0, 0);
        assertEquals("Alice", host.file("players.yml").getString(alice.getUniqueId() + ".name"));
        assertEquals(0, host.file("players.yml").getInt(alice.getUniqueId() + ".claimed"));
        host.run(alice, "chunk claim");
        // Another join under the same name after the claim leaves the saved count for Alice's id
        // at 1.
        host.join("Alice", 0, 0);
        assertEquals(1, host.file("players.yml").getInt(alice.getUniqueId() + ".claimed"));
    }

    @Test
    void joiningPlayersWithThePermissionHearOfANewerVersion() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda see the version the test changes later.
        String[] newest = {"1.1"};
        versions.createContext("/version", exchange -> {
            byte[] body = newest[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        versions.start();
        try {
            // Before any URL is configured, even an op hears nothing on join.
            assertEquals(List.of(), joinAndWait("Early", true));
            host.set("config.yml", "update.url", "http://127.0.0.1:" + versions.getAddress().getPort() + "/version");
            // The reload is sent from the console so the plugin reads the new update URL.
            host.server.dispatchCommand(host.server.getConsoleSender(), "chunks reload");
            assertEquals(List.of("A new version of Chunks is available: 1.1"), joinAndWait("Admin", true));
            // A player who is not op is not told, even when a newer version exists.
            assertEquals(List.of(), joinAndWait("Alice", false));
            // Once the served version equals the plugin's own, ops are no longer told.
            newest[0] = host.plugin.getDescription().getVersion();
            assertEquals(List.of(), joinAndWait("Admin", true));
        } finally {
            versions.stop(0);
        }
    }

    /**
     * Waits for the scheduler's tasks after the join so that messages sent from queued work are
     * recorded before the colour-free lines are returned.
     */
    List<String> joinAndWait(String name, boolean op) throws Exception {
        StandInPlayer player = op ? host.op(name, 0, 0) : host.join(name, 0, 0);
        host.server.getScheduler().awaitTasks();
        return Host.plain(player.messages);
    }
}
