/*
 * Fires Bukkit and Paper events at the plugin's listeners and checks which ones are cancelled,
 * covering blocks, buckets, cauldrons, commands, damage, mob targeting, explosions, interaction,
 * leashing, mounting, shearing, spawning and tamed pets. Most cases go through stopsStrangers,
 * which builds the same kind of event for Bob and Alice in chunks 0, 1 and 2 and checks both the
 * cancel and the action-bar text. Other cases change the region or config files through Host.set,
 * and the new values apply to the next event.
 */
package net.almerex.chunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import io.papermc.paper.event.block.PlayerShearBlockEvent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Tameable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFertilizeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.CauldronLevelChangeEvent;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityEnterLoveModeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerLeashEntityEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketEntityEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerHarvestBlockEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spigotmc.event.entity.EntityMountEvent;

import standin.StandInPlayer;

/**
 * Chunk (0, 0) is Alice's claim, chunk (1, 0) is in the spawn region, and Bob is a stranger to both.
 */
class ListenerTest {
    /** An event that the player causes in chunk (chunkX, 0). */
    interface EventIn {
        /**
         * Each call builds a new event, so an event cancelled for one player or chunk is never
         * reused for the next check.
         */
        Event of(StandInPlayer player, int chunkX) throws Exception;
    }

    @TempDir
    Path folder;
    Host host;
    StandInPlayer alice;
    StandInPlayer bob;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        alice = host.join("Alice", 0, 0);
        // Bob joins inside Alice's chunk but is never made a member, so he is a stranger there.
        bob = host.join("Bob", 0, 0);
        host.run(alice, "chunk claim");
        StandInPlayer admin = host.op("Admin", 1, 0);
        host.run(admin, "chunks region set spawn");
    }

    @AfterEach
    void stop() throws Exception {
        host.close();
    }

    /**
     * In the claim and in the region, the stranger is stopped and told why, with the owner's or
     * the region's name; the owner passes.
     */
    void stopsStrangers(String told, EventIn event) throws Exception {
        assertTrue(host.cancels(event.of(bob, 0)));
        // The {0} in the expected text is replaced with the owner's name, as the plugin fills its
        // message.
        assertEquals("You are not allowed to " + told.replace("{0}", "Alice"), lastActionBar(bob));
        assertFalse(host.cancels(event.of(alice, 0)));
        assertTrue(host.cancels(event.of(bob, 1)));
        assertEquals("You are not allowed to " + told.replace("{0}", "spawn"), lastActionBar(bob));
        // Chunk 2 is unclaimed and in no region, so even the stranger passes there.
        assertFalse(host.cancels(event.of(bob, 2)));
    }

    /**
     * The newest action bar sent to the player, with colour codes removed.
     */
    static String lastActionBar(StandInPlayer player) {
        return Host.plain(player.actionBars).get(player.actionBars.size() - 1);
    }

    /**
     * The projectile is spawned in chunk (chunkX, 0), and setting the shooter lets its damage be
     * traced back to that player.
     */
    Entity shot(EntityType type, StandInPlayer shooter, int chunkX) {
        Projectile projectile = (Projectile) host.spawn(chunkX, 0, type);
        projectile.setShooter(shooter);
        return projectile;
    }

    @Test
    void bedEnter() throws Exception {
        stopsStrangers("enter bed on {0}'s Chunk",
                (player, x) -> new PlayerBedEnterEvent(player, host.block(x, 0, Material.RED_BED), PlayerBedEnterEvent.BedEnterResult.OK));
    }

    @Test
    void blockBreakPlaceFertilizeAndHarvest() throws Exception {
        // Stone is placed before each event, so the break and place checks see a real block in the
        // target chunk.
        stopsStrangers("break blocks on {0}'s Chunk", (player, x) -> new BlockBreakEvent(host.block(x, 0, Material.STONE), player));
        stopsStrangers("place blocks on {0}'s Chunk",
                (player, x) -> new BlockPlaceEvent(host.block(x, 0, Material.STONE), null, null, null, player, true, EquipmentSlot.HAND));
        stopsStrangers("fertilize blocks on {0}'s Chunk",
                (player, x) -> new BlockFertilizeEvent(host.block(x, 0, Material.GRASS_BLOCK), player, List.of()));
        // A sapling in unclaimed chunk -1 whose growth puts leaves into Alice's chunk 0 is still
        // cancelled, so blocks grown into a claim count, not only the fertilized block.
        assertTrue(host.cancels(new BlockFertilizeEvent(host.block(-1, 0, Material.OAK_SAPLING), bob,
                List.of(host.block(-1, 0, Material.OAK_LOG).getState(), host.block(0, 0, Material.OAK_LEAVES).getState()))));
        stopsStrangers("harvest blocks on {0}'s Chunk",
                (player, x) -> new PlayerHarvestBlockEvent(player, host.block(x, 0, Material.SWEET_BERRY_BUSH), List.of()));
    }

    @Test
    void ignoreListBeatsStarAndNamedMaterialsAloneAreStopped() throws Exception {
        // With STONE on the ignore list, Bob may break stone even though the break rule otherwise
        // covers all materials.
        host.set("regions/claimed.yml", "prevent.block-break.ignore", List.of("STONE"));
        assertFalse(host.cancels(new BlockBreakEvent(host.block(0, 0, Material.STONE), bob)));
        // Once the material list names only DIRT, grass can be broken and dirt cannot.
        host.set("regions/claimed.yml", "prevent.block-break.material", List.of("DIRT"));
        assertFalse(host.cancels(new BlockBreakEvent(host.block(0, 0, Material.GRASS_BLOCK), bob)));
        assertTrue(host.cancels(new BlockBreakEvent(host.block(0, 0, Material.DIRT), bob)));
        // Turning the rule off lets even listed materials be broken.
        host.set("regions/claimed.yml", "prevent.block-break.enable", false);
        assertFalse(host.cancels(new BlockBreakEvent(host.block(0, 0, Material.DIRT), bob)));
    }

    @Test
    void bucketEmptyFillAndEntity() throws Exception {
        stopsStrangers("empty buckets on {0}'s Chunk", (player, x) -> new PlayerBucketEmptyEvent(player, host.block(x, 0, Material.AIR),
                host.block(x, 0, Material.STONE), BlockFace.UP, Material.WATER_BUCKET, null));
        stopsStrangers("fill buckets on {0}'s Chunk", (player, x) -> new PlayerBucketFillEvent(player, host.block(x, 0, Material.AIR),
                host.block(x, 0, Material.STONE), BlockFace.UP, Material.BUCKET, null));
        stopsStrangers("empty entities on {0}'s Chunk",
                (player, x) -> new PlayerBucketEntityEvent(player, host.spawn(x, 0, EntityType.COW), null, null));
        // The water would land at x 0, the first column of Alice's chunk, while the clicked block
        // is at x -1 outside it; the event is still cancelled.
        assertTrue(host.cancels(new PlayerBucketEmptyEvent(bob, new Location(host.server.getWorld("world"), 0, 64, 8).getBlock(),
                new Location(host.server.getWorld("world"), -1, 64, 8).getBlock(), BlockFace.EAST, Material.WATER_BUCKET, null)));
        for (String settings : List.of("regions/claimed.yml", "regions/spawn.yml")) {
            // Ignoring COW in both region files lets Bob bucket cows in the claim and in spawn.
            host.set(settings, "prevent.bucket-entity.ignore", List.of("COW"));
        }
        for (int x = 0; x < 2; x++) {
            assertFalse(host.cancels(new PlayerBucketEntityEvent(bob, host.spawn(x, 0, EntityType.COW), null, null)));
        }
    }

    @Test
    void cauldronLevelChange() throws Exception {
        stopsStrangers("use cauldrons on {0}'s Chunk", (player, x) -> new CauldronLevelChangeEvent(host.block(x, 0, Material.WATER_CAULDRON),
                player, CauldronLevelChangeEvent.ChangeReason.BUCKET_FILL, null));
    }

    @Test
    void listedCommands() throws Exception {
        for (String settings : List.of("regions/claimed.yml", "regions/spawn.yml")) {
            // The command rule is switched on in both files, with /sethome as the only listed
            // command.
            host.set(settings, "prevent.commands.enable", true);
            host.set(settings, "prevent.commands.command", List.of("/sethome"));
        }
        stopsStrangers("use this command on {0}'s Chunk", (player, x) -> {
            // The command event carries no block, so the player is moved into the chunk being
            // tested before the event is built.
            player.teleport(host.at(x, 0));
            return new PlayerCommandPreprocessEvent(player, "/sethome base");
        });
        // A command that is not listed is never stopped.
        assertFalse(host.cancels(new PlayerCommandPreprocessEvent(bob, "/spawn")));
    }

    @Test
    void damageToMobsByHandAndEveryProjectile() throws Exception {
        stopsStrangers("damage {0}'s Mobs", (player, x) -> new EntityDamageByEntityEvent(player, host.spawn(x, 0, EntityType.SHEEP),
                DamageCause.ENTITY_ATTACK, 1));
        // The check is repeated for each projectile type, and the damage is traced through the
        // shooter back to the player.
        for (EntityType projectile : List.of(EntityType.ARROW, EntityType.SNOWBALL, EntityType.SPECTRAL_ARROW, EntityType.SPLASH_POTION,
                EntityType.TRIDENT)) {
            stopsStrangers("damage {0}'s Mobs", (player, x) -> new EntityDamageByEntityEvent(shot(projectile, player, x),
                    host.spawn(x, 0, EntityType.SHEEP), DamageCause.PROJECTILE, 1));
        }
        // Under the default settings, striking a pig in Alice's claim is allowed, while striking a
        // glow item frame there is refused.
        assertFalse(host.cancels(new EntityDamageByEntityEvent(bob, host.spawn(0, 0, EntityType.PIG), DamageCause.ENTITY_ATTACK, 1)));
        assertTrue(host.cancels(new EntityDamageByEntityEvent(bob, host.spawn(0, 0, EntityType.GLOW_ITEM_FRAME), DamageCause.ENTITY_ATTACK, 1)));
    }

    @Test
    void entityBlockFormChangeBlockLoveModeAndExplosions() throws Exception {
        // Entity block forming is switched on for both files before the loop.
        for (String settings : List.of("regions/claimed.yml", "regions/spawn.yml")) {
            host.set(settings, "prevent.entity-block-form.enable", true);
        }
        for (int x = 0; x < 2; x++) {
            // In both protected chunks, a snow golem forming snow, a ravager changing wheat and a
            // creeper explosion are refused, while a sheep changing grass is allowed.
            assertTrue(host.cancels(new EntityBlockFormEvent(host.spawn(x, 0, EntityType.SNOWMAN), host.block(x, 0, Material.SNOW), null)));
            assertTrue(host.cancels(new EntityChangeBlockEvent(host.spawn(x, 0, EntityType.RAVAGER), host.block(x, 0, Material.WHEAT), null)));
            assertFalse(host.cancels(new EntityChangeBlockEvent(host.spawn(x, 0, EntityType.SHEEP), host.block(x, 0, Material.GRASS_BLOCK), null)));
            assertTrue(host.cancels(new EntityExplodeEvent(host.spawn(x, 0, EntityType.CREEPER), host.at(x, 0), List.of(), 1)));
        }
        // Chunk 2 follows no region file, so block forming there goes through.
        assertFalse(host.cancels(new EntityBlockFormEvent(host.spawn(2, 0, EntityType.SNOWMAN), host.block(2, 0, Material.SNOW), null)));
        stopsStrangers("breed on {0}'s Chunk", (player, x) -> new EntityEnterLoveModeEvent((Animals) host.spawn(x, 0, EntityType.SHEEP), player, 600));
    }

    @Test
    void mobsTargetOnlyThoseWithAccessUnlessHostile() throws Exception {
        for (int x = 0; x < 2; x++) {
            bob.teleport(host.at(x, 0));
            // A pig may not target the stranger in either chunk, but a zombie may.
            assertTrue(host.cancels(new EntityTargetEvent(host.spawn(x, 0, EntityType.PIG), bob, EntityTargetEvent.TargetReason.CLOSEST_PLAYER)));
            assertFalse(host.cancels(new EntityTargetEvent(host.spawn(x, 0, EntityType.ZOMBIE), bob, EntityTargetEvent.TargetReason.CLOSEST_PLAYER)));
        }
        // The owner may be targeted by a pig in her own claim.
        assertFalse(host.cancels(new EntityTargetEvent(host.spawn(0, 0, EntityType.PIG), alice, EntityTargetEvent.TargetReason.CLOSEST_PLAYER)));
    }

    @Test
    void tntAndTntMinecartsExplodeOnlyWhereTheOwnerAllowsTnt() throws Exception {
        for (EntityType tnt : List.of(EntityType.PRIMED_TNT, EntityType.MINECART_TNT)) {
            // With TNT off, both an explosion inside the claim and one in chunk -1 whose block
            // list reaches into the claim are refused.
            assertTrue(host.cancels(new EntityExplodeEvent(host.spawn(0, 0, tnt), host.at(0, 0), List.of(), 4)));
            assertTrue(host.cancels(new EntityExplodeEvent(host.spawn(-1, 0, tnt), host.at(-1, 0), List.of(host.block(0, 0, Material.STONE)), 4)));
        }
        // Toggling TNT on in Alice's claim lets both TNT kinds explode inside it.
        host.run(alice, "chunk tnt");
        for (EntityType tnt : List.of(EntityType.PRIMED_TNT, EntityType.MINECART_TNT)) {
            assertFalse(host.cancels(new EntityExplodeEvent(host.spawn(0, 0, tnt), host.at(0, 0), List.of(), 4)));
        }
    }

    @Test
    void interactWithBlocksOfEachGroup() throws Exception {
        // Each material is checked as a right-clicked block.
        for (Material type : List.of(Material.CHEST, Material.ANVIL, Material.STONE_BUTTON, Material.CAMPFIRE, Material.RED_CANDLE,
                Material.WHEAT, Material.OAK_DOOR, Material.BIRCH_FENCE_GATE, Material.POTTED_POPPY, Material.IRON_TRAPDOOR)) {
            stopsStrangers("interact on {0}'s Chunk",
                    (player, x) -> new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, host.block(x, 0, type), BlockFace.UP));
        }
        // Right-clicking plain stone is not stopped.
        assertFalse(host.cancels(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, null, host.block(0, 0, Material.STONE), BlockFace.UP)));
    }

    @Test
    void interactWithEntitiesAndPhysicals() throws Exception {
        stopsStrangers("interact with entities on {0}'s Chunk",
                (player, x) -> new PlayerInteractAtEntityEvent(player, host.spawn(x, 0, EntityType.ARMOR_STAND), new Vector(0, 1, 0)));
        stopsStrangers("interact with entities on {0}'s Chunk", (player, x) -> new PlayerInteractEntityEvent(player, host.spawn(x, 0, EntityType.VILLAGER)));
        stopsStrangers("trample on {0}'s Chunk",
                (player, x) -> new PlayerInteractEvent(player, Action.PHYSICAL, null, host.block(x, 0, Material.OAK_PRESSURE_PLATE), null));
        // Trampling farmland is refused for Bob in both the claim and spawn.
        assertTrue(host.cancels(new PlayerInteractEvent(bob, Action.PHYSICAL, null, host.block(0, 0, Material.FARMLAND), null)));
        assertTrue(host.cancels(new PlayerInteractEvent(bob, Action.PHYSICAL, null, host.block(1, 0, Material.FARMLAND), null)));
    }

    @Test
    void leashMountAndShearing() throws Exception {
        stopsStrangers("leash on {0}'s Chunk", (player, x) -> new PlayerLeashEntityEvent(host.spawn(x, 0, EntityType.SHEEP), player, player));
        stopsStrangers("mount {0}'s animals", (player, x) -> {
            // The mount event carries no block, so the player is moved into the chunk being tested
            // first.
            player.teleport(host.at(x, 0));
            return new EntityMountEvent(player, host.spawn(x, 0, EntityType.HORSE));
        });
        stopsStrangers("shear blocks on {0}'s Chunk",
                (player, x) -> new PlayerShearBlockEvent(player, host.block(x, 0, Material.GRASS_BLOCK), null, EquipmentSlot.HAND, List.of()));
        stopsStrangers("shear entities on {0}'s Chunk",
                (player, x) -> new PlayerShearEntityEvent(player, host.spawn(x, 0, EntityType.SHEEP), null, EquipmentSlot.HAND));
    }

    @Test
    void creatureSpawnOfListedTypes() throws Exception {
        // Only the claimed file lists ZOMBIE, so a zombie is stopped in Alice's chunk but a pig
        // there and a zombie in spawn are not.
        host.set("regions/claimed.yml", "prevent.spawn.enable", true);
        host.set("regions/claimed.yml", "prevent.spawn.entity", List.of("ZOMBIE"));
        assertTrue(host.cancels(new CreatureSpawnEvent((LivingEntity) host.spawn(0, 0, EntityType.ZOMBIE), CreatureSpawnEvent.SpawnReason.NATURAL)));
        assertFalse(host.cancels(new CreatureSpawnEvent((LivingEntity) host.spawn(0, 0, EntityType.PIG), CreatureSpawnEvent.SpawnReason.NATURAL)));
        assertFalse(host.cancels(new CreatureSpawnEvent((LivingEntity) host.spawn(1, 0, EntityType.ZOMBIE), CreatureSpawnEvent.SpawnReason.NATURAL)));
        host.set("regions/spawn.yml", "prevent.spawn.enable", true);
        // The star entry in spawn.yml stops every type, shown here with a pig.
        host.set("regions/spawn.yml", "prevent.spawn.entity", List.of("*"));
        assertTrue(host.cancels(new CreatureSpawnEvent((LivingEntity) host.spawn(1, 0, EntityType.PIG), CreatureSpawnEvent.SpawnReason.NATURAL)));
    }

    @Test
    void tamedPetsAreSafeFromOthersAnywhere() throws Exception {
        // The cat stands in the unclaimed chunk (5, 5), so any protection it gets comes from the
        // tamed-pet rule, not from a claim.
        Tameable cat = (Tameable) host.spawn(5, 5, EntityType.CAT);
        cat.setTamed(true);
        cat.setOwner(alice);
        assertTrue(host.cancels(new EntityDamageByEntityEvent(bob, cat, DamageCause.ENTITY_ATTACK, 1)));
        assertEquals("You are not allowed to damage Alice's pets", lastActionBar(bob));
        for (EntityType projectile : List.of(EntityType.ARROW, EntityType.SNOWBALL, EntityType.SPECTRAL_ARROW, EntityType.SPLASH_POTION,
                EntityType.TRIDENT)) {
            // Projectiles are traced to their shooter, so Bob's shots are stopped and Alice's are
            // not.
            assertTrue(host.cancels(new EntityDamageByEntityEvent(shot(projectile, bob, 5), cat, DamageCause.PROJECTILE, 1)));
            assertFalse(host.cancels(new EntityDamageByEntityEvent(shot(projectile, alice, 5), cat, DamageCause.PROJECTILE, 1)));
        }
        assertFalse(host.cancels(new EntityDamageByEntityEvent(alice, cat, DamageCause.ENTITY_ATTACK, 1)));
        // A skeleton horse marked tamed but given no owner gets no protection.
        Tameable trapHorse = (Tameable) host.spawn(5, 5, EntityType.SKELETON_HORSE);
        trapHorse.setTamed(true);
        assertFalse(host.cancels(new EntityDamageByEntityEvent(bob, trapHorse, DamageCause.ENTITY_ATTACK, 1)));
        host.set("config.yml", "claim.protect-tamed-outside", false);
        // An op is added in chunk (5, 5) to run the reload, so the changed setting is read before
        // the cat is struck again.
        host.run(host.op("Admin2", 5, 5), "chunks reload");
        assertFalse(host.cancels(new EntityDamageByEntityEvent(bob, cat, DamageCause.ENTITY_ATTACK, 1)));
    }
}
