/*
 * Checks which players may break a block, using a cancelled BlockBreakEvent as the sign that
 * access was refused. Covers access through membership and chunk edit mode, claimed chunks reading
 * the claimed region file and region chunks reading their own file, and claim, TNT and protection
 * data surviving a restart on the same folder.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Tameable;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

/**
 * The rules of the chunk data, seen through block breaking: chunk (0, 0) is Alice's claim and
 * chunk (1, 0) is in the spawn region.
 */
class ChunkStorageTest {
    @TempDir
    Path folder;
    Host host;
    StandInPlayer alice;
    StandInPlayer admin;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        alice = host.join("Alice", 0, 0);
        // Alice claims the chunk she joined in, and the op then puts the chunk he stands in into
        // the spawn region.
        host.run(alice, "chunk claim");
        admin = host.op("Admin", 1, 0);
        host.run(admin, "chunks region set spawn");
    }

    @AfterEach
    void stop() throws Exception {
        host.close();
    }

    /**
     * Puts stone in the middle of chunk (chunkX, 0) and returns true when a listener cancels the
     * player's break of it.
     */
    boolean stopsBreaking(StandInPlayer player, int chunkX) {
        return host.cancels(new BlockBreakEvent(host.block(chunkX, 0, Material.STONE), player));
    }

    @Test
    void ownerMembersAndChunkEditHaveAccessStrangersNone() throws Exception {
        StandInPlayer carol = host.join("Carol", 5, 5);
        assertFalse(stopsBreaking(alice, 0));
        assertTrue(stopsBreaking(carol, 0));
        host.run(alice, "chunk members add Carol");
        assertFalse(stopsBreaking(carol, 0));
        // Membership in Alice's claim grants nothing in the spawn region chunk.
        assertTrue(stopsBreaking(carol, 1));
        host.run(alice, "chunk members remove Carol");
        assertTrue(stopsBreaking(carol, 0));

        // Being op alone does not pass a claim; access comes only after /chunks edit.
        assertTrue(stopsBreaking(admin, 0));
        host.run(admin, "chunks edit");
        assertFalse(stopsBreaking(admin, 0));
        assertFalse(stopsBreaking(admin, 1));
        // The cat stands in the unclaimed chunk (5, 5). An admin in edit mode may also hurt
        // Alice's pet there, so edit mode lifts the pet protection as well.
        Tameable cat = (Tameable) host.spawn(5, 5, EntityType.CAT);
        cat.setTamed(true);
        cat.setOwner(alice);
        assertFalse(host.cancels(new EntityDamageByEntityEvent(admin, cat, DamageCause.ENTITY_ATTACK, 1)));
    }

    @Test
    void claimedChunksFollowTheClaimedSettingsAndRegionChunksTheirRegions() throws Exception {
        StandInPlayer bob = host.join("Bob", 5, 5);
        // Values are written to the region files with no /chunks reload in between, and the
        // outcomes still change, so these settings take effect without a reload.
        host.set("regions/spawn.yml", "prevent.block-break.enable", false);
        // Turning off break protection for spawn frees chunk 1 but not Alice's chunk 0, which
        // follows claimed.yml instead.
        assertTrue(stopsBreaking(bob, 0));
        assertFalse(stopsBreaking(bob, 1));
        host.set("regions/claimed.yml", "prevent.block-break.enable", false);
        host.set("regions/spawn.yml", "prevent.block-break.enable", true);
        assertFalse(stopsBreaking(bob, 0));
        assertTrue(stopsBreaking(bob, 1));
        // Index 1 is the second refusal: the first came from Bob's earlier attempt in Alice's
        // chunk while it was still protected.
        assertEquals("You are not allowed to break blocks on spawn's Chunk", Host.plain(bob.actionBars).get(1));
    }

    @Test
    void chunkDataOutlivesARestart() throws Exception {
        // TNT is switched on here so that, after the restart, the uncancelled explosion in chunk 0
        // shows the flag was saved.
        host.run(alice, "chunk tnt");
        admin.teleport(host.at(2, 0));
        // Chunk (2, 0) is protected before the restart; Bob joins there afterwards and his refused
        // claim shows the protection was saved.
        host.run(admin, "chunks protect");
        host.close();

        host = new Host(folder.toFile());
        StandInPlayer bob = host.join("Bob", 2, 0);
        assertTrue(stopsBreaking(bob, 0));
        assertTrue(stopsBreaking(bob, 1));
        // The two refusals arrive in order, naming first Alice's claim and then the spawn region.
        assertEquals(List.of("You are not allowed to break blocks on Alice's Chunk", "You are not allowed to break blocks on spawn's Chunk"),
                Host.plain(bob.actionBars));
        assertFalse(host.cancels(new EntityExplodeEvent(host.spawn(0, 0, EntityType.PRIMED_TNT), host.at(0, 0), List.of(), 4)));
        assertEquals(List.of("Chunk is already protected by Server"), host.run(bob, "chunk claim"));
    }
}
