/*
 * Builds and holds the YAML settings in settings/protected.yml under the plugin's data folder. The
 * file is loaded once, when the class first initializes. setup() registers a default boolean for
 * every key, marks the defaults to be copied into the config, and writes the merged result back to
 * disk. get() hands out the shared static configuration, and reload() swaps it for a fresh copy
 * read from disk. Every section pairs a "*" entry with named entries whose value is the opposite
 * of the "*" value.
 */
package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;

import net.almerex.chunks.Chunks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Has only static state, so all callers share one file handle and one configuration object;
 * nothing here guards against concurrent use of the object.
 */
public class ProtectedConfig {
    /**
     * Evaluated during class initialization, so Chunks.getInstance() must already return the
     * running plugin before any member of this class is first touched; otherwise initialization
     * fails and the class cannot be used.
     */
    private static final File file = new File(Chunks.getInstance().getDataFolder(), "settings/protected.yml");
    /**
     * If the file does not exist yet, Bukkit's loadConfiguration yields an empty configuration, so
     * the first setup() call produces the whole file purely from the defaults below.
     */
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    /**
     * Must run before get() is relied on for keys that are missing from the file, because the
     * defaults exist only after these addDefault calls. Values already present in the file are not
     * overwritten by defaults, so calling it on every start only adds keys that are missing.
     */
    public static void setup() {
        // Bukkit uses '.' as the path separator, so this creates a "bed-enter" section holding a
        // literal "*" key beside one key per upper-case name. Here "*" is true and each listed bed
        // is false.
        config.addDefault("bed-enter.*", true);
        config.addDefault("bed-enter.WHITE_BED", false);
        config.addDefault("bed-enter.LIGHT_GRAY_BED", false);
        config.addDefault("bed-enter.GRAY_BED", false);
        config.addDefault("bed-enter.BLACK_BED", false);
        config.addDefault("bed-enter.BROWN_BED", false);
        config.addDefault("bed-enter.RED_BED", false);
        config.addDefault("bed-enter.ORANGE_BED", false);
        config.addDefault("bed-enter.YELLOW_BED", false);
        config.addDefault("bed-enter.LIME_BED", false);
        config.addDefault("bed-enter.GREEN_BED", false);
        config.addDefault("bed-enter.CYAN_BED", false);
        config.addDefault("bed-enter.LIGHT_BLUE_BED", false);
        config.addDefault("bed-enter.BLUE_BED", false);
        config.addDefault("bed-enter.PURPLE_BED", false);
        config.addDefault("bed-enter.MAGENTA_BED", false);
        config.addDefault("bed-enter.PINK_BED", false);
        // The block-break, block-place and block-fertilize sections each pair "*" = true with a
        // single GRASS_BLOCK = false entry.
        config.addDefault("block-break.*", true);
        config.addDefault("block-break.GRASS_BLOCK", false);
        config.addDefault("block-place.*", true);
        config.addDefault("block-place.GRASS_BLOCK", false);
        config.addDefault("block-fertilize.*", true);
        config.addDefault("block-fertilize.GRASS_BLOCK", false);
        // The same upper-case name may appear in several sections with different values; for
        // example BEE_NEST is false here but true under interact.materials, because each section's
        // path is independent.
        config.addDefault("harvest-block.*", true);
        config.addDefault("harvest-block.SWEET_BERRY_BUSH", false);
        config.addDefault("harvest-block.CAVE_VINES", false);
        config.addDefault("harvest-block.CAVE_VINES_PLANT", false);
        config.addDefault("harvest-block.BEE_NEST", false);
        config.addDefault("harvest-block.BEEHIVE", false);
        // Inverted polarity compared with the sections above: "*" is false and the three listed
        // names are true.
        config.addDefault("change-block.*", false);
        config.addDefault("change-block.OAK_LOG", true);
        config.addDefault("change-block.GRASS_BLOCK", true);
        config.addDefault("change-block.PODZOL", true);
        // The bucket-empty, bucket-fill and bucket-entity sections all use "*" = true with false
        // for each listed name; their names differ by section, as in WATER_BUCKET here versus
        // WATER under bucket-fill.
        config.addDefault("bucket-empty.*", true);
        config.addDefault("bucket-empty.WATER_BUCKET", false);
        config.addDefault("bucket-empty.PUFFERFISH_BUCKET", false);
        config.addDefault("bucket-empty.SALMON_BUCKET", false);
        config.addDefault("bucket-empty.COD_BUCKET", false);
        config.addDefault("bucket-empty.TROPICAL_FISH_BUCKET", false);
        config.addDefault("bucket-empty.AXOLOTL_BUCKET", false);
        config.addDefault("bucket-empty.TADPOLE_BUCKET", false);
        config.addDefault("bucket-empty.POWDER_SNOW_BUCKET", false);
        config.addDefault("bucket-empty.LAVA_BUCKET", false);
        config.addDefault("bucket-fill.*", true);
        config.addDefault("bucket-fill.WATER", false);
        config.addDefault("bucket-fill.LAVA", false);
        config.addDefault("bucket-fill.POWDER_SNOW", false);
        config.addDefault("bucket-entity.*", true);
        config.addDefault("bucket-entity.PUFFERFISH", false);
        config.addDefault("bucket-entity.SALMON", false);
        config.addDefault("bucket-entity.COD", false);
        config.addDefault("bucket-entity.TROPICAL_FISH", false);
        config.addDefault("bucket-entity.AXOLOTL", false);
        config.addDefault("bucket-entity.TADPOLE", false);
        // "interact" nests one level deeper, so the full path is interact → materials → name. Here
        // "*" is false and every listed material is true, the opposite layout of bed-enter.
        config.addDefault("interact.materials.*", false);
        config.addDefault("interact.materials.ANVIL", true);
        config.addDefault("interact.materials.CHIPPED_ANVIL", true);
        config.addDefault("interact.materials.DAMAGED_ANVIL", true);
        config.addDefault("interact.materials.JUKEBOX", true);
        config.addDefault("interact.materials.OAK_FENCE_GATE", true);
        config.addDefault("interact.materials.SPRUCE_FENCE_GATE", true);
        config.addDefault("interact.materials.BIRCH_FENCE_GATE", true);
        config.addDefault("interact.materials.JUNGLE_FENCE_GATE", true);
        config.addDefault("interact.materials.ACACIA_FENCE_GATE", true);
        config.addDefault("interact.materials.DARK_OAK_FENCE_GATE", true);
        config.addDefault("interact.materials.MANGROVE_FENCE_GATE", true);
        config.addDefault("interact.materials.CRIMSON_FENCE_GATE", true);
        config.addDefault("interact.materials.WARPED_FENCE_GATE", true);
        config.addDefault("interact.materials.OAK_DOOR", true);
        config.addDefault("interact.materials.SPRUCE_DOOR", true);
        config.addDefault("interact.materials.BIRCH_DOOR", true);
        config.addDefault("interact.materials.JUNGLE_DOOR", true);
        config.addDefault("interact.materials.ACACIA_DOOR", true);
        config.addDefault("interact.materials.DARK_OAK_DOOR", true);
        config.addDefault("interact.materials.MANGROVE_DOOR", true);
        config.addDefault("interact.materials.CRIMSON_DOOR", true);
        config.addDefault("interact.materials.WARPED_DOOR", true);
        config.addDefault("interact.materials.OAK_TRAPDOOR", true);
        config.addDefault("interact.materials.SPRUCE_TRAPDOOR", true);
        config.addDefault("interact.materials.BIRCH_TRAPDOOR", true);
        config.addDefault("interact.materials.JUNGLE_TRAPDOOR", true);
        config.addDefault("interact.materials.ACACIA_TRAPDOOR", true);
        config.addDefault("interact.materials.DARK_OAK_TRAPDOOR", true);
        config.addDefault("interact.materials.MANGROVE_TRAPDOOR", true);
        config.addDefault("interact.materials.CRIMSON_TRAPDOOR", true);
        config.addDefault("interact.materials.WARPED_TRAPDOOR", true);
        config.addDefault("interact.materials.DAYLIGHT_DETECTOR", true);
        config.addDefault("interact.materials.DISPENSER", true);
        config.addDefault("interact.materials.DROPPER", true);
        config.addDefault("interact.materials.HOPPER", true);
        config.addDefault("interact.materials.CHEST", true);
        config.addDefault("interact.materials.BARREL", true);
        config.addDefault("interact.materials.FURNACE", true);
        config.addDefault("interact.materials.BLAST_FURNACE", true);
        config.addDefault("interact.materials.SMOKER", true);
        config.addDefault("interact.materials.BREWING_STAND", true);
        config.addDefault("interact.materials.TRAPPED_CHEST", true);
        config.addDefault("interact.materials.NOTE_BLOCK", true);
        config.addDefault("interact.materials.BELL", true);
        config.addDefault("interact.materials.LODESTONE", true);
        config.addDefault("interact.materials.BEE_NEST", true);
        config.addDefault("interact.materials.BEEHIVE", true);
        config.addDefault("interact.materials.REDSTONE", true);
        config.addDefault("interact.materials.REPEATER", true);
        config.addDefault("interact.materials.COMPARATOR", true);
        config.addDefault("interact.materials.OAK_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.SPRUCE_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.BIRCH_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.JUNGLE_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.ACACIA_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.DARK_OAK_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.MANGROVE_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.CRIMSON_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.WARPED_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.STONE_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.POLISHED_BLACKSTONE_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.HEAVY_WEIGHTED_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.LIGHT_WEIGHTED_PRESSURE_PLATE", true);
        config.addDefault("interact.materials.SHULKER_BOX", true);
        config.addDefault("interact.materials.WHITE_SHULKER_BOX", true);
        config.addDefault("interact.materials.LIGHT_GRAY_SHULKER_BOX", true);
        config.addDefault("interact.materials.GRAY_SHULKER_BOX", true);
        config.addDefault("interact.materials.BLACK_SHULKER_BOX", true);
        config.addDefault("interact.materials.BROWN_SHULKER_BOX", true);
        config.addDefault("interact.materials.RED_SHULKER_BOX", true);
        config.addDefault("interact.materials.ORANGE_SHULKER_BOX", true);
        config.addDefault("interact.materials.YELLOW_SHULKER_BOX", true);
        config.addDefault("interact.materials.LIME_SHULKER_BOX", true);
        config.addDefault("interact.materials.GREEN_SHULKER_BOX", true);
        config.addDefault("interact.materials.CYAN_SHULKER_BOX", true);
        config.addDefault("interact.materials.LIGHT_BLUE_SHULKER_BOX", true);
        config.addDefault("interact.materials.BLUE_SHULKER_BOX", true);
        config.addDefault("interact.materials.PURPLE_SHULKER_BOX", true);
        config.addDefault("interact.materials.MAGENTA_SHULKER_BOX", true);
        config.addDefault("interact.materials.PINK_SHULKER_BOX", true);
        config.addDefault("interact.materials.RESPAWN_ANCHOR", true);
        config.addDefault("interact.materials.FARMLAND", true);
        config.addDefault("interact.materials.TURTLE_EGG", true);
        // A sibling section under "interact" that uses the same polarity as interact.materials:
        // "*" is false and the five listed names are true.
        config.addDefault("interact.entities.*", false);
        config.addDefault("interact.entities.VILLAGER", true);
        config.addDefault("interact.entities.SHEEP", true);
        config.addDefault("interact.entities.ITEM_FRAME", true);
        config.addDefault("interact.entities.GLOW_ITEM_FRAME", true);
        config.addDefault("interact.entities.ARMOR_STAND", true);
        // Also three levels deep (shear → entity → name). Here "*" is true and the listed names
        // are false, while leash and breed below use the same pattern at two levels.
        config.addDefault("shear.entity.*", true);
        config.addDefault("shear.entity.SHEEP", false);
        config.addDefault("shear.entity.MUSHROOM_COW", false);
        config.addDefault("leash.*", true);
        config.addDefault("leash.SHEEP", false);
        config.addDefault("leash.MUSHROOM_COW", false);
        config.addDefault("breed.*", true);
        config.addDefault("breed.SHEEP", false);
        config.addDefault("breed.MUSHROOM_COW", false);
        // The longest entity section, with "*" = false and every listed name true, the same
        // polarity as interact.entities.
        config.addDefault("damage.*", false);
        config.addDefault("damage.ALLAY", true);
        config.addDefault("damage.AXOLOTL", true);
        config.addDefault("damage.CAT", true);
        config.addDefault("damage.CHICKEN", true);
        config.addDefault("damage.COD", true);
        config.addDefault("damage.COW", true);
        config.addDefault("damage.DONKEY", true);
        config.addDefault("damage.FOX", true);
        config.addDefault("damage.FROG", true);
        config.addDefault("damage.GLOW_SQUID", true);
        config.addDefault("damage.HORSE", true);
        config.addDefault("damage.MUSHROOM_COW", true);
        config.addDefault("damage.MULE", true);
        config.addDefault("damage.OCELOT", true);
        config.addDefault("damage.PARROT", true);
        config.addDefault("damage.PIG", true);
        config.addDefault("damage.PUFFERFISH", true);
        config.addDefault("damage.RABBIT", true);
        config.addDefault("damage.SALMON", true);
        config.addDefault("damage.SHEEP", true);
        config.addDefault("damage.SKELETON_HORSE", true);
        config.addDefault("damage.SNOWMAN", true);
        config.addDefault("damage.SQUID", true);
        config.addDefault("damage.STRIDER", true);
        config.addDefault("damage.TADPOLE", true);
        config.addDefault("damage.TROPICAL_FISH", true);
        config.addDefault("damage.TURTLE", true);
        config.addDefault("damage.VILLAGER", true);
        config.addDefault("damage.WANDERING_TRADER", true);
        config.addDefault("damage.BEE", true);
        config.addDefault("damage.DOLPHIN", true);
        config.addDefault("damage.GOAT", true);
        config.addDefault("damage.LLAMA", true);
        config.addDefault("damage.PANDA", true);
        config.addDefault("damage.POLAR_BEAR", true);
        config.addDefault("damage.TRADER_LLAMA", true);
        config.addDefault("damage.WOLF", true);
        config.addDefault("damage.ZOMBIE_VILLAGER", true);
        // Without this, save() would write only values explicitly set in the loaded file and none
        // of the registered defaults. With it, each missing default key is copied into the config,
        // and so into the saved file, while existing file values are kept.
        config.options().copyDefaults(true);
        // Saving rewrites the whole YAML file from the in-memory config, so any formatting or
        // comments in a hand-edited file are not preserved.
        try {
            config.save(file);
        } catch (IOException e) {
            // An IOException is reported with only its message and no stack trace, and setup()
            // still returns normally. The in-memory config then holds every default even though
            // the file on disk may be missing or stale.
            Message.sendLog(e.getMessage());
        }
    }
    /**
     * Returns the current shared object itself, not a copy, so edits made through it affect every
     * caller until the next reload(). A reference kept from before a reload() still points to the
     * old, replaced object.
     */
    public static FileConfiguration get() {
        return config;
    }
    /**
     * Replaces the shared field with a brand-new configuration read from disk. The defaults
     * registered by setup() belonged to the old object, so the new one has none unless setup() is
     * called again. Any key absent from the file then reads as the getter's fallback instead of
     * its default.
     */
    public static void reload() {
        // Unsaved changes made through get() on the previous object are discarded here, because
        // the field is simply reassigned to whatever the file currently contains.
        config = YamlConfiguration.loadConfiguration(file);
    }
}
