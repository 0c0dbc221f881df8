/*
 * Keeps one YAML file per region in a regions directory under the plugin data folder, mapping a
 * region name to regions/<name>.yml. In exist, get and create, the path built from a name goes
 * through isInFolder first. A name that resolves outside that directory therefore counts as
 * absent, yields a blank configuration, and is never written. setup creates the directory plus the
 * claimed and spawn regions. create fills a new file with a full set of prevent settings. reload
 * re-reads and re-saves each file, or falls back to setup when the directory is missing.
 */
package net.almerex.chunks.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.almerex.chunks.Chunks;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class RegionConfig {
    /**
     * Set when the class is first loaded, so Chunks.getInstance must already return the running
     * plugin before any method here is used.
     */
    private static final Chunks plugin = Chunks.getInstance();
    public static File getFolder() {
        return new File(plugin.getDataFolder(), "regions");
    }
    public static boolean exist(String region) {
        // The name is joined into the path unchecked, so separators or .. in it can move the path.
        // isInFolder catches that before existence is tested.
        File file = new File(plugin.getDataFolder(), "regions/" + region + ".yml");
        return isInFolder(file) && file.exists();
    }
    /**
     * Resolves both paths canonically and compares them by path segments. For example,
     * regions/../config.yml fails while regions/spawn.yml passes. If canonical resolution fails,
     * the path counts as outside.
     */
    private static boolean isInFolder(File file) {
        try {
            return file.getCanonicalFile().toPath().startsWith(getFolder().getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Can run on every start, because create leaves existing claimed and spawn files untouched and
     * edits to them persist.
     */
    public static void setup() {
        File folder = new File(plugin.getDataFolder(), "regions");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        create("claimed");
        create("spawn");
    }
    /**
     * Reads the file from disk on every call with no cache, so changes to the file show up on the
     * next get.
     */
    public static FileConfiguration get(String region) {
        File file = new File(plugin.getDataFolder(), "regions/" + region + ".yml");
        if (!isInFolder(file)) {
            // A name outside the folder gets a blank, unsaved configuration instead of an error,
            // so callers reading it find no values set.
            return new YamlConfiguration();
        }
        return YamlConfiguration.loadConfiguration(file);
    }
    public static List<String> getRegions() {
        List<String> regions = new ArrayList<>();
        // Entries come straight from the directory listing, so every file becomes a region name,
        // yml or not. replace strips every .yml occurrence; for example, spawn.yml becomes spawn.
        for (String fileName : getFolder().list()) {
            regions.add(fileName.replace(".yml",""));
        }
        return regions;
    }
    public static void create(String region) {
        File file = new File(plugin.getDataFolder(), "regions/" + region + ".yml");
        // Writes only when the path stays inside the folder and no file exists yet, so an existing
        // region is never reset.
        if (isInFolder(file) && !file.exists()) {
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            // Every value goes in as a default and reaches the file only because copyDefaults is
            // turned on before save. Without that, the saved file would hold none of these keys.
            config.addDefault("name",region);
            config.addDefault("prevent.bed-enter.enable",true);
            // This single-entry * list is reused for each material or entity key whose default
            // should cover every type.
            List<String> everything = new ArrayList<>();
            everything.add("*");
            config.addDefault("prevent.bed-enter.material", everything);
            // This one-entry list is the default ignore value for every material-based action.
            List<String> ignoreMaterialType = new ArrayList<>();
            ignoreMaterialType.add("MATERIAL_TYPE");
            config.addDefault("prevent.bed-enter.ignore", ignoreMaterialType);

            config.addDefault("prevent.block-break.enable",true);
            config.addDefault("prevent.block-break.material", everything);
            config.addDefault("prevent.block-break.ignore", ignoreMaterialType);

            config.addDefault("prevent.block-fertilize.enable",true);
            config.addDefault("prevent.block-fertilize.material", everything);

            config.addDefault("prevent.block-place.enable",true);
            config.addDefault("prevent.block-place.material", everything);
            config.addDefault("prevent.block-place.ignore", ignoreMaterialType);

            config.addDefault("prevent.harvest-block.enable",true);
            config.addDefault("prevent.harvest-block.material", everything);
            config.addDefault("prevent.harvest-block.ignore", ignoreMaterialType);

            config.addDefault("prevent.bucket-empty.enable",true);
            config.addDefault("prevent.bucket-empty.material", everything);
            config.addDefault("prevent.bucket-empty.ignore", ignoreMaterialType);

            config.addDefault("prevent.bucket-entity.enable",true);
            config.addDefault("prevent.bucket-entity.entity", everything);
            List<String> ignoreEntityType = new ArrayList<>();
            ignoreEntityType.add("ENTITY_TYPE");
            config.addDefault("prevent.bucket-entity.ignore",ignoreEntityType);

            config.addDefault("prevent.bucket-fill.enable",true);
            config.addDefault("prevent.bucket-fill.material",everything);
            config.addDefault("prevent.bucket-fill.ignore",ignoreMaterialType);

            // Unlike the other actions, this key is a plain boolean with no enable, material or
            // ignore subkeys.
            config.addDefault("prevent.cauldron-level-change", true);

            // commands, entity-block-form and spawn are the three actions that start disabled; all
            // others here default to true.
            config.addDefault("prevent.commands.enable",false);
            List<String> commandType = new ArrayList<>();
            commandType.add("commandType");
            config.addDefault("prevent.commands.command",commandType);

            config.addDefault("prevent.damage.enable",true);
            // Damage protection defaults to a fixed set of entity types rather than the *
            // wildcard.
            List<String> damageEntity = new ArrayList<>();
            damageEntity.add("SHEEP");
            damageEntity.add("ITEM_FRAME");
            damageEntity.add("GLOW_ITEM_FRAME");
            config.addDefault("prevent.damage.entity",damageEntity);
            config.addDefault("prevent.damage.ignore",ignoreEntityType);

            config.addDefault("prevent.pvp.enable",true);

            config.addDefault("prevent.entity-block-form.enable",false);
            List<String> entityBlockForm = new ArrayList<>();
            entityBlockForm.add("SNOWMAN");
            config.addDefault("prevent.entity-block-form.entity",entityBlockForm);
            config.addDefault("prevent.entity-block-form.ignore",ignoreEntityType);

            config.addDefault("prevent.entity-change-block.enable",true);
            List<String> entityChangeBlock = new ArrayList<>();
            entityChangeBlock.add("ENDER_DRAGON");
            entityChangeBlock.add("WITHER");
            entityChangeBlock.add("WITHER_SKULL");
            entityChangeBlock.add("RAVAGER");
            entityChangeBlock.add("WARDEN");
            config.addDefault("prevent.entity-change-block.entity",entityChangeBlock);
            config.addDefault("prevent.entity-change-block.ignore",ignoreEntityType);

            config.addDefault("prevent.entity-enter-love-mode.enable",true);
            List<String> entityEnterLoveMode = new ArrayList<>();
            entityEnterLoveMode.add("SHEEP");
            entityEnterLoveMode.add("PIG");
            config.addDefault("prevent.entity-enter-love-mode.entity", entityEnterLoveMode);
            config.addDefault("prevent.entity-enter-love-mode.ignore",ignoreEntityType);

            config.addDefault("prevent.entity-explode.enable",true);
            List<String> entityExplode = new ArrayList<>();
            entityExplode.add("CREEPER");
            entityExplode.add("WITHER_SKULL");
            config.addDefault("prevent.entity-explode.entity", entityExplode);
            config.addDefault("prevent.entity-explode.ignore",ignoreEntityType);

            config.addDefault("prevent.interact.enable",true);
            // The entries mix group-style names such as DOORS and BUTTONS with single materials
            // such as CHEST.
            List<String> interactBlocks = new ArrayList<>();
            interactBlocks.add("ANVIL");
            interactBlocks.add("BUTTONS");
            interactBlocks.add("CAMPFIRES");
            interactBlocks.add("CANDLES");
            interactBlocks.add("CROPS");
            interactBlocks.add("DOORS");
            interactBlocks.add("FENCE_GATES");
            interactBlocks.add("FLOWER_POTS");
            interactBlocks.add("TRAPDOORS");
            interactBlocks.add("CHEST");
            interactBlocks.add("TRAPPED_CHEST");

            config.addDefault("prevent.interact.material",interactBlocks);
            config.addDefault("prevent.interact.ignore",ignoreMaterialType);

            config.addDefault("prevent.interact-at-entity.enable",true);
            config.addDefault("prevent.interact-at-entity.entity",everything);
            config.addDefault("prevent.interact-at-entity.ignore",ignoreEntityType);

            config.addDefault("prevent.physicals.enable",true);
            List<String> physicals = new ArrayList<>();
            physicals.add("FARMLAND");
            physicals.add("TURTLE_EGG");
            physicals.add("PRESSURE_PLATES");
            config.addDefault("prevent.physicals.material",physicals);
            config.addDefault("prevent.physicals.ignore",ignoreMaterialType);

            config.addDefault("prevent.leash.enable",true);
            config.addDefault("prevent.leash.entity",everything);
            config.addDefault("prevent.leash.ignore",ignoreEntityType);

            config.addDefault("prevent.mount.enable",true);
            config.addDefault("prevent.mount.entity",everything);
            // mount is the only action whose ignore list defaults to a specific entity type
            // instead of the shared one-entry list.
            List<String> mountIgnore = new ArrayList<>();
            mountIgnore.add("ARMOR_STAND");
            config.addDefault("prevent.mount.ignore",mountIgnore);

            config.addDefault("prevent.shear-block.enable",true);
            config.addDefault("prevent.shear-block.material",everything);
            config.addDefault("prevent.shear-block.ignore", ignoreMaterialType);

            config.addDefault("prevent.shear-entity.enable",true);
            config.addDefault("prevent.shear-entity.entity",everything);
            config.addDefault("prevent.shear-entity.ignore", ignoreEntityType);

            config.addDefault("prevent.spawn.enable",false);
            // spawn reuses the entity ignore list as its entity value and has no ignore key of its
            // own.
            config.addDefault("prevent.spawn.entity",ignoreEntityType);
            config.options().copyDefaults(true);
            try {
                config.save(file);
            } catch (IOException e) {
                // A failed save is only logged. The region then has no file, so exist stays false
                // and a later create tries again.
                Message.sendLog(e.getMessage());
            }
        }
    }
    public static void reload() {
        File folder = new File(plugin.getDataFolder(), "regions");
        if (folder.exists()) {
            // Every entry in the folder is treated as a region file, with no isInFolder check and
            // no yml filter.
            for (String fileName : folder.list()) {
                File file = new File(plugin.getDataFolder(), "regions/" + fileName);
                // The file is parsed twice: loadConfiguration handles errors itself, then load
                // reads it again so a parse error raises InvalidConfigurationException and reaches
                // the catch below.
                FileConfiguration config = YamlConfiguration.loadConfiguration(file);
                try {
                    config.load(file);
                    // No defaults are registered on this configuration, so copyDefaults adds
                    // nothing and save writes back the values just loaded. A file that fails to
                    // parse is skipped before save and stays as it is on disk.
                    config.options().copyDefaults(true);
                    config.save(file);
                } catch (IOException | InvalidConfigurationException e) {
                    Message.sendLog(e.getMessage());
                }
            }
        } else {
            // A missing folder means no region files exist, so setup rebuilds the folder with
            // claimed and spawn.
            setup();
        }
    }
}
