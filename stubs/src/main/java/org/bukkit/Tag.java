// Stand-in for the Paper 1.19 API (stubs/): named groups of materials, as in Minecraft 1.19.
package org.bukkit;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Fixed sets built from names here, while Bukkit tags follow the server's tag data, which
 * datapacks can change, and also offer getValues and a key.
 */
public interface Tag<T> {
    Tag<Material> ANVIL = materials("ANVIL", "CHIPPED_ANVIL", "DAMAGED_ANVIL");
    Tag<Material> BUTTONS = materials(wood("_BUTTON"), "STONE_BUTTON", "POLISHED_BLACKSTONE_BUTTON");
    Tag<Material> CAMPFIRES = materials("CAMPFIRE", "SOUL_CAMPFIRE");
    Tag<Material> CANDLES = materials((Object[]) Stream.of(Material.values()).map(Enum::name).filter(name -> name.endsWith("CANDLE")).toArray(String[]::new));
    Tag<Material> CROPS = materials("BEETROOTS", "CARROTS", "POTATOES", "WHEAT", "MELON_STEM", "PUMPKIN_STEM");
    Tag<Material> DOORS = materials(wood("_DOOR"), "IRON_DOOR");
    Tag<Material> FENCE_GATES = materials(wood("_FENCE_GATE"));
    Tag<Material> FENCES = materials(wood("_FENCE"), "NETHER_BRICK_FENCE");
    Tag<Material> FLOWER_POTS = materials((Object[]) Stream.of(Material.values()).map(Enum::name).filter(name -> name.startsWith("POTTED_") || name.equals("FLOWER_POT")).toArray(String[]::new));
    Tag<Material> PRESSURE_PLATES = materials(wood("_PRESSURE_PLATE"), "STONE_PRESSURE_PLATE", "LIGHT_WEIGHTED_PRESSURE_PLATE", "HEAVY_WEIGHTED_PRESSURE_PLATE", "POLISHED_BLACKSTONE_PRESSURE_PLATE");
    Tag<Material> TRAPDOORS = materials(wood("_TRAPDOOR"), "IRON_TRAPDOOR");

    boolean isTagged(T item);

    private static String[] wood(String suffix) {
        return Stream.of("OAK", "SPRUCE", "BIRCH", "JUNGLE", "ACACIA", "DARK_OAK", "MANGROVE", "CRIMSON", "WARPED").map(wood -> wood + suffix).toArray(String[]::new);
    }

    /** The materials named by each part: a name or an array of names. */
    private static Tag<Material> materials(Object... parts) {
        Set<Material> values = EnumSet.noneOf(Material.class);
        Arrays.stream(parts).flatMap(part -> part instanceof String[] names ? Arrays.stream(names) : Stream.of(part))
                .forEach(name -> values.add(Material.valueOf((String) name)));
        return values::contains;
    }
}
