// Stand-in for Minecraft's Blocks: the vanilla blocks the level and this mod use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block AIR = f_50016_;
    public static final Block f_50069_ = register("stone");
    public static final Block STONE = f_50069_;
    /** Unbreakable: its destroy time is -1. */
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().lightLevel(state -> 15)));
    public static final Block MAGMA_BLOCK = register("magma_block");
    public static final Block FIRE = register("fire");
    public static final Block SOUL_FIRE = register("soul_fire");
    public static final Block ICE = register("ice");
    public static final Block PACKED_ICE = register("packed_ice");
    public static final Block BLUE_ICE = register("blue_ice");
    public static final Block FROSTED_ICE = register("frosted_ice");
    public static final Block DIRT = register("dirt");
    public static final Block SAND = register("sand");
    public static final Block SNOW_BLOCK = register("snow_block");
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of()));
    public static final Block CARROTS = register("carrots", new CropBlock(BlockBehaviour.Properties.of()));
    public static final Block POTATOES = register("potatoes", new CropBlock(BlockBehaviour.Properties.of()));
    public static final Block BEETROOTS = register("beetroots", new CropBlock(BlockBehaviour.Properties.of()));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(BlockBehaviour.Properties.of()));
    public static final Block CAVE_VINES = register("cave_vines", new CaveVinesBlock(BlockBehaviour.Properties.of()));
    /**
     * Shares CaveVinesBlock with the vine tip; Minecraft gives the plant part its own
     * CaveVinesPlantBlock class.
     */
    public static final Block CAVE_VINES_PLANT = register("cave_vines_plant", new CaveVinesBlock(BlockBehaviour.Properties.of()));
    public static final Block STONE_BRICKS = register("stone_bricks");
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks");
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab");
    public static final Block MOSSY_STONE_BRICK_SLAB = register("mossy_stone_brick_slab");
    public static final Block BONE_BLOCK = register("bone_block");

    // Vanilla blocks the block tag provider names.
    public static final Block BAMBOO = register("bamboo");
    public static final Block BAMBOO_SAPLING = register("bamboo_sapling");
    public static final Block BOOKSHELF = register("bookshelf");
    public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf");
    public static final Block COBWEB = register("cobweb");
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks");
    public static final Block CRACKED_DEEPSLATE_TILES = register("cracked_deepslate_tiles");
    public static final Block CRACKED_NETHER_BRICKS = register("cracked_nether_bricks");
    public static final Block CRACKED_POLISHED_BLACKSTONE_BRICKS = register("cracked_polished_blackstone_bricks");
    public static final Block CRACKED_STONE_BRICKS = register("cracked_stone_bricks");
    public static final Block GLOW_LICHEN = register("glow_lichen");
    public static final Block INFESTED_CRACKED_STONE_BRICKS = register("infested_cracked_stone_bricks");
    public static final Block LECTERN = register("lectern");
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore");
    public static final Block VINE = register("vine");
    public static final Block OAK_LOG = register("oak_log");
    public static final Block OAK_LEAVES = register("oak_leaves");
    // The bed of the Chronicler's house.
    public static final Block RED_BED = register("red_bed");

    /**
     * Each block made here is a plain Block with default properties, so it lacks the vanilla
     * block's own class, shape and behaviour; in Minecraft air, ice, fire, slabs, beds and leaves,
     * for instance, each have their own class.
     */
    private static Block register(String id) {
        return register(id, new Block(BlockBehaviour.Properties.of()));
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", id), block);
    }
}
