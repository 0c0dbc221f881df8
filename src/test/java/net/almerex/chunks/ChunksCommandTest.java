/*
 * Exercises the admin /chunks command as an op who stands in chunk (0, 0), which Alice claims
 * during setup. Tests read the returned chat lines and, where needed, the data-folder files or the
 * particles recorded on the player. Some tests restart the Host on the same folder so that a
 * player counts as offline. The last test shows that a player without the permission gets no reply
 * at all.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

class ChunksCommandTest {
    @TempDir
    Path folder;
    Host host;
    StandInPlayer admin;
    StandInPlayer alice;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        admin = host.op("Admin", 0, 0);
        alice = host.join("Alice", 0, 0);
        // Alice's claim lies in the admin's chunk, so info, delete, protect and region set all see
        // an owned chunk until the admin teleports away.
        host.run(alice, "chunk claim");
    }

    @AfterEach
    void stop() throws Exception {
        host.close();
    }

    @Test
    void helpListsEverySubcommand() {
        // As with /chunk, the help lines are sorted by subcommand.
        assertEquals(List.of("Chunks Help:", "/chunks delete - Safely unclaims a chunk", "/chunks edit - toggle chunk edit",
                "/chunks effect claim - start effect of claiming", "/chunks help - check this list",
                "/chunks info - check chunk info", "/chunks protect - protects the chunk", "/chunks reload - reload files",
                "/chunks setowner player - gives the chunk to a player", "/chunks unprotect - unprotects the chunk"),
                host.run(admin, "chunks help"));
    }

    @Test
    void infoShowsOwnerDateClaimsAndMembers() throws Exception {
        // The expected date is today's LocalDate in its default text form, the day setup made the
        // claim.
        String today = "Date Claimed: " + LocalDate.now();
        assertEquals(List.of("Chunks Information:", "Chunk Owner: Alice", today, "Chunks Claimed: 1", "Alice has no members"),
                host.run(admin, "chunks info"));
        host.join("Bob", 5, 5);
        host.run(alice, "chunk members add Bob");
        assertEquals(List.of("Chunks Information:", "Chunk Owner: Alice", today, "Chunks Claimed: 1", "Members:", "- Bob"),
                host.run(admin, "chunks info"));
        admin.teleport(host.at(1, 0));
        // For an unowned chunk, info prints only the owner line, with no date, count or members.
        assertEquals(List.of("Chunks Information:", "Chunk Owner: None"), host.run(admin, "chunks info"));
    }

    @Test
    void deleteUnclaimsAnyonesChunkOnce() {
        assertEquals(List.of("You safely unclaimed Alice's Chunk"), host.run(admin, "chunks delete"));
        // A second delete is refused because the chunk is already free.
        assertEquals(List.of("Chunk is already unclaimed"), host.run(admin, "chunks delete"));
        // After the delete, Alice can claim the chunk again through the normal paid path.
        assertEquals(List.of("You claimed a Chunk for $100.00"), host.run(alice, "chunk claim"));
    }

    @Test
    void editToggles() {
        assertEquals(List.of("You entered Chunk Edit"), host.run(admin, "chunks edit"));
        assertEquals(List.of("You Exited Chunk Edit"), host.run(admin, "chunks edit"));
    }

    @Test
    void effectStartsTheClaimOrUnclaimEffect() {
        assertEquals(List.of("Started the effects of Claiming Chunks"), host.run(admin, "chunks effect claim"));
        // Each effect is counted by its own particle prefix, and each is expected to produce 68
        // points.
        assertEquals(68, admin.particles.stream().filter(particle -> particle.startsWith("VILLAGER_HAPPY")).count());
        assertEquals(List.of("Started the effects of Unclaiming Chunks"), host.run(admin, "chunks effect unclaim"));
        assertEquals(68, admin.particles.stream().filter(particle -> particle.startsWith("SMOKE_NORMAL")).count());
    }

    @Test
    void protectAndUnprotectRefuseClaimedAndChunksAlreadySo() {
        // Protect and unprotect both refuse a chunk owned by a player before looking at its
        // protection state.
        assertEquals(List.of("Chunk is claimed by Alice"), host.run(admin, "chunks protect"));
        assertEquals(List.of("Chunk is claimed by Alice"), host.run(admin, "chunks unprotect"));
        admin.teleport(host.at(1, 0));
        assertEquals(List.of("Chunk is already unprotected"), host.run(admin, "chunks unprotect"));
        assertEquals(List.of("Chunk is now protected"), host.run(admin, "chunks protect"));
        assertEquals(List.of("Chunk is already protected"), host.run(admin, "chunks protect"));
        assertEquals(List.of("Chunk is now unprotected"), host.run(admin, "chunks unprotect"));
    }

    @Test
    void setownerGivesTheChunkToAPlayerWhoIsOffline() throws Exception {
        // The restart without Alice rejoining leaves her offline, so setowner must find her by
        // name in the saved player data; the lowercase "alice" still matches.
        host.close();
        host = new Host(folder.toFile());
        admin = host.op("Admin", 0, 0);
        assertEquals(List.of("Chunk is now claimed by Alice"), host.run(admin, "chunks setowner alice"));
        host.join("Bob", 5, 5);
        // Setowner on an owned chunk moves it from Alice to Bob.
        assertEquals(List.of("Chunk is now claimed by Bob"), host.run(admin, "chunks setowner Bob"));
        // Index 3 is the claim count line in the info output; it shows Bob's count as 1.
        assertEquals("Chunks Claimed: 1", host.run(admin, "chunks info").get(3));
        // Alice's saved claim count drops from 1 to 0 with the transfer, even though she is
        // offline.
        assertEquals(0, host.file("players.yml").getInt(alice.getUniqueId() + ".claimed"));
        assertEquals(List.of("Player Nobody has never joined"), host.run(admin, "chunks setowner Nobody"));
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        // The reply comes back without the &a prefix, so the plugin turns & codes into colour
        // codes, which Host.run then strips.
        host.set("message.yml", "command.chunks.reload", "&aFiles read again");
        // The new price of 40 applies only after the reload and is checked on the free chunk (1,
        // 0).
        host.set("config.yml", "claim.price", 40.0);
        assertEquals(List.of("Files read again"), host.run(admin, "chunks reload"));
        alice.teleport(host.at(1, 0));
        assertEquals(List.of("You claimed a Chunk for $40.00"), host.run(alice, "chunk claim"));
    }

    @Test
    void regionSetsClearsAndCreatesRegions() {
        // A region cannot be set on a chunk a player has claimed.
        assertEquals(List.of("Chunk already claimed by Alice"), host.run(admin, "chunks region set spawn"));
        admin.teleport(host.at(1, 0));
        // The name "claimed" is refused for region set, and the reply points to setowner.
        assertEquals(List.of("You should use /chunks setowner instead"), host.run(admin, "chunks region set claimed"));
        assertEquals(List.of("Chunk is now set to spawn region"), host.run(admin, "chunks region set spawn"));
        // A chunk already in a region must be cleared with "none" before it can join another
        // region.
        assertEquals(List.of("Chunk already has region named spawn"), host.run(admin, "chunks region set arena"));
        assertEquals(List.of("Chunk has no longer any region"), host.run(admin, "chunks region set none"));
        assertEquals(List.of("Region arena created"), host.run(admin, "chunks region create arena"));
        // Creating a region writes regions/<name>.yml into the plugin's data folder.
        assertTrue(new File(host.plugin.getDataFolder(), "regions/arena.yml").exists());
        assertEquals(List.of("arena already exist"), host.run(admin, "chunks region create arena"));
        // Granting only this permission lets a non-op create regions.
        alice.permissions.put("chunks.command.chunks.region", true);
        assertEquals(List.of("Region market created"), host.run(alice, "chunks region create market"));
    }

    @Test
    void playersWithoutThePermissionAreIgnored() {
        // Without the permission, /chunks sends nothing back.
        assertEquals(List.of(), host.run(alice, "chunks delete"));
        // Op status does not let the admin claim a chunk that Alice already owns.
        assertEquals(List.of("Chunk is already owned by Alice"), host.run(admin, "chunk claim"));
    }
}
