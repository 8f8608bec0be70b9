// Stand-in for Minecraft's BlockTags: the block tags this mod names; the stand-in's data gives logs, leaves and snow their members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /** Two tags FlyingNavigation lets its mob pass through (its comment: leaves and logs). */
    public static final TagKey<Block> f_13035_ = tag("f_13035_");
    public static final TagKey<Block> f_13041_ = tag("f_13041_");

    /**
     * Only the tags declared in this class exist in this stub; Minecraft's BlockTags declares many
     * more.
     */
    public static final TagKey<Block> LOGS = tag("logs");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> BEDS = tag("beds");

    // The vanilla block tags the block tag provider fills or names.
    public static final TagKey<Block> CANDLES = tag("candles");
    public static final TagKey<Block> COAL_ORES = tag("coal_ores");
    public static final TagKey<Block> COPPER_ORES = tag("copper_ores");
    public static final TagKey<Block> DIAMOND_ORES = tag("diamond_ores");
    public static final TagKey<Block> EMERALD_ORES = tag("emerald_ores");
    public static final TagKey<Block> FLOWERS = tag("flowers");
    public static final TagKey<Block> GOLD_ORES = tag("gold_ores");
    public static final TagKey<Block> ICE = tag("ice");
    public static final TagKey<Block> IRON_ORES = tag("iron_ores");
    public static final TagKey<Block> LAPIS_ORES = tag("lapis_ores");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = tag("mineable/pickaxe");
    public static final TagKey<Block> NEEDS_IRON_TOOL = tag("needs_iron_tool");
    public static final TagKey<Block> NEEDS_STONE_TOOL = tag("needs_stone_tool");
    public static final TagKey<Block> REDSTONE_ORES = tag("redstone_ores");
    public static final TagKey<Block> REPLACEABLE = tag("replaceable");
    public static final TagKey<Block> REPLACEABLE_BY_TREES = tag("replaceable_by_trees");
    public static final TagKey<Block> SLABS = tag("slabs");
    public static final TagKey<Block> SMALL_FLOWERS = tag("small_flowers");
    public static final TagKey<Block> SNOW = tag("snow");
    public static final TagKey<Block> STAIRS = tag("stairs");
    public static final TagKey<Block> TALL_FLOWERS = tag("tall_flowers");
    public static final TagKey<Block> WALLS = tag("walls");
    public static final TagKey<Block> WOOL = tag("wool");
    public static final TagKey<Block> WOOL_CARPETS = tag("wool_carpets");

    private static TagKey<Block> tag(String name) {
        return TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", name));
    }
}
