/*
 * Drives the player /chunk command through Host and checks the chat lines it returns, the economy
 * balance and the feedback effects. Each test gets an empty data folder with Alice and Bob
 * standing in chunk (0, 0), each holding 1000 from Host.join, so every money figure below follows
 * from that start. The server is stopped after each test, which lets tests that restart it reopen
 * the same folder.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Sound;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

class ChunkCommandTest {
    /**
     * JUnit creates a fresh empty folder for each test, so claims and player data never carry from
     * one test into the next.
     */
    @TempDir
    Path folder;
    Host host;
    StandInPlayer alice;
    StandInPlayer bob;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        alice = host.join("Alice", 0, 0);
        bob = host.join("Bob", 0, 0);
    }

    @AfterEach
    void stop() throws Exception {
        host.close();
    }

    @Test
    void claimPaysAndUnclaimRefundsWithTheirEffects() {
        // The claim costs 100 of the 1000 Host.join deposited, which leaves the 900 checked next.
        assertEquals(List.of("You claimed a Chunk for $100.00"), host.run(alice, "chunk claim"));
        assertEquals(900, host.server.getEconomy().getBalance(alice));
        // Only particles whose record starts with VILLAGER_HAPPY are counted, so smoke from other
        // effects cannot change the count of 68. The sampled point at x 16 lies on the border of
        // chunk (0, 0), which covers blocks 0 to 15.
        assertEquals(68, alice.particles.stream().filter(particle -> particle.startsWith("VILLAGER_HAPPY ")).count());
        assertTrue(alice.particles.contains("VILLAGER_HAPPY 16.0 65.0 0.0"));
        assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), alice.sounds);

        // Unclaiming refunds the full price, so the balance returns to 1000.
        assertEquals(List.of("You unclaimed a chunk and got refunded $100.00"), host.run(alice, "chunk unclaim"));
        assertEquals(1000, host.server.getEconomy().getBalance(alice));
        assertTrue(alice.particles.contains("SMOKE_NORMAL 0.0 65.0 16.0"));
        // Index 1 is used because the level-up sound from the claim is still first in the recorded
        // list.
        assertEquals(Sound.BLOCK_FIRE_EXTINGUISH, alice.sounds.get(1));
    }

    @Test
    void claimRefusesOwnedTakenProtectedAndRegionChunksAndThePoorAndThoseAtTheLimit() throws Exception {
        host.run(alice, "chunk claim");
        assertEquals(List.of("You already own this Chunk"), host.run(alice, "chunk claim"));
        assertEquals(List.of("Chunk is already owned by Alice"), host.run(bob, "chunk claim"));

        // The op stands in chunk (1, 0), so the protect command marks that chunk before Bob is
        // moved into it.
        StandInPlayer admin = host.op("Admin", 1, 0);
        host.run(admin, "chunks protect");
        bob.teleport(host.at(1, 0));
        assertEquals(List.of("Chunk is already protected by Server"), host.run(bob, "chunk claim"));
        // A chunk set to a named region is refused with the same "protected by Server" line as a
        // protected chunk.
        admin.teleport(host.at(2, 0));
        host.run(admin, "chunks region set spawn");
        bob.teleport(host.at(2, 0));
        assertEquals(List.of("Chunk is already protected by Server"), host.run(bob, "chunk claim"));

        StandInPlayer poor = host.join("Poor", 3, 0);
        // 1000 minus 950 leaves 50, below the price of 100, and the balance must still be 50 after
        // the refusal, so nothing is charged.
        host.server.getEconomy().withdrawPlayer(poor, 950);
        assertEquals(List.of("You do not have $100.00 to claim this Chunk"), host.run(poor, "chunk claim"));
        assertEquals(50, host.server.getEconomy().getBalance(poor));

        // Chunks 10 to 19 at z 5 are far from every other claim; ten claims at 100 each spend all
        // of Bob's 1000.
        for (int x = 0; x < 10; x++) {
            bob.teleport(host.at(10 + x, 5));
            host.run(bob, "chunk claim");
        }
        bob.teleport(host.at(30, 5));
        // Bob is now both at the limit and out of money, yet the limit message is the one sent, so
        // the limit is checked before the price. The balance of 0 shows the refusal charged
        // nothing.
        assertEquals(List.of("You reached your limit of 10 claims"), host.run(bob, "chunk claim"));
        assertEquals(0, host.server.getEconomy().getBalance(bob));
    }

    @Test
    void unclaimAndTntRefuseUnclaimedAndSomeoneElsesChunks() {
        // Unclaim and tnt word the same refusal differently.
        assertEquals(List.of("Chunk is already unclaimed"), host.run(alice, "chunk unclaim"));
        assertEquals(List.of("Chunk is unclaimed"), host.run(alice, "chunk tnt"));
        host.run(alice, "chunk claim");
        assertEquals(List.of("Chunk is owned by Alice"), host.run(bob, "chunk unclaim"));
        assertEquals(List.of("Chunk is owned by Alice"), host.run(bob, "chunk tnt"));
        // Bob's balance stays at 1000, so refused commands neither charge nor pay out.
        assertEquals(1000, host.server.getEconomy().getBalance(bob));
    }

    @Test
    void membersListsAddsAndRemovesPlayersOnlineOrNot() throws Exception {
        assertEquals(List.of("You do not have any members"), host.run(alice, "chunk members"));
        // The lowercase "bob" resolves to the stored name "Bob", and the next call with "Bob"
        // counts as a duplicate, so the name lookup ignores case.
        assertEquals(List.of("Bob is added to members"), host.run(alice, "chunk members add bob"));
        assertEquals(List.of("Bob is already a member"), host.run(alice, "chunk members add Bob"));
        // Restarting on the same folder shows the member list is saved to disk. Bob does not
        // rejoin, so listing and removing him also work while he is offline.
        host.close();
        host = new Host(folder.toFile());
        alice = host.join("Alice", 0, 0);
        assertEquals(List.of("Members:", "- Bob"), host.run(alice, "chunk members"));
        assertEquals(List.of("Bob is removed from members"), host.run(alice, "chunk members remove Bob"));
        assertEquals(List.of("Bob is not a member"), host.run(alice, "chunk members remove Bob"));
        // A name with no saved player data is refused, not added.
        assertEquals(List.of("Player Nobody has never joined"), host.run(alice, "chunk members add Nobody"));
    }

    @Test
    void tntToggles() {
        host.run(alice, "chunk claim");
        assertEquals(List.of("Chunk enabled TNT"), host.run(alice, "chunk tnt"));
        assertEquals(List.of("Chunk disabled TNT"), host.run(alice, "chunk tnt"));
    }

    @Test
    void helpListsEverySubcommand() {
        // The help lines are sorted by subcommand.
        assertEquals(List.of("Chunk Help:", "/chunk claim - claims current chunk", "/chunk help - show this list",
                "/chunk members - check members", "/chunk members add player - Add player to members",
                "/chunk members remove player - Remove player from members", "/chunk tnt - toggle tnt",
                "/chunk unclaim - unclaims current chunk"), host.run(alice, "chunk help"));
        // A bare /chunk prints the same help as /chunk help.
        assertEquals(host.run(alice, "chunk help"), host.run(alice, "chunk"));
    }
}
