/*
 * Generates the mod's block tag data: which tool and tier each block needs, which vanilla family
 * tags (stairs, slabs, walls, flowers, wool, candles) its blocks join, and a set of mod-defined
 * tags that gameplay code reads. The data generator builds the provider and then calls addTags.
 * Each tag(...) call returns a builder that collects single blocks through add and whole other
 * tags through addTag, and the collected entries are written out as tag files. A tag that includes
 * another tag keeps it as a reference, so it also picks up blocks added to the referenced tag
 * elsewhere.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class MLBlockTagProvider extends BlockTagsProvider {

    /**
     * The lookup future and file helper go straight to the base class along with the mod id, and
     * the helper may be null, as its annotation allows.
     */
    public MLBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "mythsandlegends", existingFileHelper);
    }

    /**
     * Every MLBlocks entry is unwrapped with get(), so the mod's blocks must already be registered
     * when this runs; the pProvider lookup is not read here.
     */
    @Override
    protected void addTags(HolderLookup.Provider pProvider) {
        // This list only names the pickaxe as the proper tool, and the tier comes from the lists
        // below. A block listed here but in neither tier list, such as UMBRAL_SANDSTONE or
        // LANTERN_OF_HECATE, gets no tier requirement from this file.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(MLBlocks.ALTAR_OF_THE_DEAD.get())
                .add(MLBlocks.INFERNUM_BLOCK.get())
                .add(MLBlocks.BLOODSTONE_BRICK.get())
                .add(MLBlocks.BLOODSTONE_BRICK_STAIRS.get())
                .add(MLBlocks.BLOODSTONE_BRICK_SLAB.get())
                .add(MLBlocks.BLOODSTONE_BRICK_WALL.get())
                .add(MLBlocks.POINTED_BLOODSTONE.get())
                .add(MLBlocks.POLISHED_BLOODSTONE.get())
                .add(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get())
                .add(MLBlocks.POLISHED_BLOODSTONE_SLAB.get())
                .add(MLBlocks.STONE_SANCTUM_TABLE.get())
                .add(MLBlocks.TOMBSTONE.get())
                .add(MLBlocks.BRASS_BLOCK.get())
                .add(MLBlocks.BRASS_STAIRS.get())
                .add(MLBlocks.BRASS_SLAB.get())
                .add(MLBlocks.BRASS_WALL.get())
                .add(MLBlocks.BRASS_GRATE.get())
                .add(MLBlocks.BRASS_CHUTE.get())
                .add(MLBlocks.SCORCHED_BONE_BLOCK.get())
                .add(MLBlocks.BOUND_SOUL_BLOCK.get())
                .add(MLBlocks.BOUND_SOUL_STAIRS.get())
                .add(MLBlocks.BOUND_SOUL_SLAB.get())
                .add(MLBlocks.CURSED_CORE_BLOCK.get())
                .add(MLBlocks.STEAM_VENT.get())
                .add(MLBlocks.LANTERN_OF_HECATE.get())
                .add(MLBlocks.UMBRAL_SANDSTONE.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_STAIRS.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_WALL.get())
                .add(MLBlocks.CHISELED_UMBRAL_SANDSTONE.get())
                .add(MLBlocks.CUT_UMBRAL_SANDSTONE.get())
                .add(MLBlocks.CUT_UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE.get())
                .add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_STAIRS.get())
                .add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.FORSAKEN_STONE.get())
                .add(MLBlocks.CHISELED_FORSAKEN_STONE.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_STAIRS.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_WALL.get())
        ;
        // The stone tier covers the altar, sanctum table, tombstone, brass family, steam vent and
        // the forsaken stone blocks named here; CHISELED_FORSAKEN_STONE is not in this list,
        // unlike plain FORSAKEN_STONE.
        this.tag(BlockTags.NEEDS_STONE_TOOL)
                .add(MLBlocks.ALTAR_OF_THE_DEAD.get())
                .add(MLBlocks.STONE_SANCTUM_TABLE.get())
                .add(MLBlocks.TOMBSTONE.get())
                .add(MLBlocks.BRASS_BLOCK.get())
                .add(MLBlocks.BRASS_CHUTE.get())
                .add(MLBlocks.BRASS_GRATE.get())
                .add(MLBlocks.BRASS_STAIRS.get())
                .add(MLBlocks.BRASS_SLAB.get())
                .add(MLBlocks.BRASS_WALL.get())
                .add(MLBlocks.STEAM_VENT.get())
                .add(MLBlocks.FORSAKEN_STONE.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_STAIRS.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_WALL.get())
        ;
        // The iron tier covers the infernum, bloodstone, bound soul and cursed core blocks. No
        // block here also appears in the stone-tier list, so each pickaxe block gets at most one
        // tier from this file.
        this.tag(BlockTags.NEEDS_IRON_TOOL)
                .add(MLBlocks.INFERNUM_BLOCK.get())
                .add(MLBlocks.BLOODSTONE_BRICK.get())
                .add(MLBlocks.BLOODSTONE_BRICK_STAIRS.get())
                .add(MLBlocks.BLOODSTONE_BRICK_SLAB.get())
                .add(MLBlocks.BLOODSTONE_BRICK_WALL.get())
                .add(MLBlocks.POINTED_BLOODSTONE.get())
                .add(MLBlocks.POLISHED_BLOODSTONE.get())
                .add(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get())
                .add(MLBlocks.POLISHED_BLOODSTONE_SLAB.get())
                .add(MLBlocks.BOUND_SOUL_BLOCK.get())
                .add(MLBlocks.BOUND_SOUL_STAIRS.get())
                .add(MLBlocks.BOUND_SOUL_SLAB.get())
                .add(MLBlocks.CURSED_CORE_BLOCK.get())
        ;
        // Putting the variants in the vanilla family tags lets vanilla behaviour keyed on stairs,
        // slabs and walls apply to them as well.
        this.tag(BlockTags.STAIRS)
                .add(MLBlocks.BRASS_STAIRS.get())
                .add(MLBlocks.BOUND_SOUL_STAIRS.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_STAIRS.get())
                .add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_STAIRS.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_STAIRS.get())
        ;
        this.tag(BlockTags.SLABS)
                .add(MLBlocks.BRASS_SLAB.get())
                .add(MLBlocks.BOUND_SOUL_SLAB.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.CUT_UMBRAL_SANDSTONE_SLAB.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get())
        ;
        this.tag(BlockTags.WALLS)
                .add(MLBlocks.BLOODSTONE_BRICK_WALL.get())
                .add(MLBlocks.BRASS_WALL.get())
                .add(MLBlocks.UMBRAL_SANDSTONE_WALL.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK_WALL.get());

        // The glacial tier takes in the whole iron-tier tag by reference, so for example
        // INFERNUM_BLOCK, added to NEEDS_IRON_TOOL above, also needs a glacial tool.
        this.tag(MLTags.Blocks.NEEDS_GLACIAL_TOOL).addTag(BlockTags.NEEDS_IRON_TOOL);
        // The incorrect set for glacial tools takes in NeoForge's netherite-tier tag, so any block
        // that needs netherite is in it.
        this.tag(MLTags.Blocks.INCORRECT_FOR_GLACIAL_TOOL).addTag(Tags.Blocks.NEEDS_NETHERITE_TOOL);



        // These flowers also become ram-breakable, because the cogwork ram tag below references
        // SMALL_FLOWERS.
        this.tag(BlockTags.SMALL_FLOWERS)
                .add(MLBlocks.MARIGOLD.get())
                .add(MLBlocks.ABYSS_BUSH.get())
                .add(MLBlocks.MOURNING_THORNS.get())
        ;

        // The pelt block and its carpet join the wool tags, and the ram tag references both tags,
        // so both pelt blocks end up ram-breakable without being named there.
        this.tag(BlockTags.WOOL)
                .add(MLBlocks.KARAKONDJUL_PELT_BLOCK.get());
        this.tag(BlockTags.WOOL_CARPETS)
                .add(MLBlocks.KARAKONDJUL_PELT_CARPET.get());

        // This surface set is wider than UMBRAL_GROUND. It also accepts vanilla sand and the
        // chiseled and brick forms of forsaken stone, while both UMBRAL_GROUND blocks appear here
        // too.
        this.tag(MLTags.Blocks.UMBRAL_VEGETATION_MAY_PLACE_ON)
                .add(Blocks.SAND)
                .add(MLBlocks.FORSAKEN_STONE.get())
                .add(MLBlocks.UMBRAL_SAND.get())
                .add(MLBlocks.CHISELED_FORSAKEN_STONE.get())
                .add(MLBlocks.FORSAKEN_STONE_BRICK.get())
                ;
        this.tag(MLTags.Blocks.UMBRAL_GROUND)
                .add(MLBlocks.FORSAKEN_STONE.get())
                .add(MLBlocks.UMBRAL_SAND.get())
        ;
        // CAST_SHROOM is placed in the tall flower tag rather than the small one, and it reaches
        // the ram tag through that tag.
        this.tag(BlockTags.TALL_FLOWERS)
                .add(MLBlocks.CAST_SHROOM.get())
                ;
        // LANTERN_OF_HECATE is the only member here.
        this.tag(MLTags.Blocks.HECATE_REPELLENTS)
                .add(MLBlocks.LANTERN_OF_HECATE.get())
                ;
        // This tag is the union of eight referenced vanilla tags and the single blocks listed.
        // MARIGOLD reaches it through SMALL_FLOWERS, and BRASS_GRATE is added directly even though
        // it is also a stone-tier pickaxe block.
        this.tag(MLTags.Blocks.COGWORK_CONSTRUCT_RAM_BREAKABLE)
                .addTag(BlockTags.WOOL)
                .addTag(BlockTags.WOOL_CARPETS)
                .addTag(BlockTags.FLOWERS)
                .addTag(BlockTags.SMALL_FLOWERS)
                .addTag(BlockTags.TALL_FLOWERS)
                .addTag(BlockTags.LEAVES)
                .addTag(BlockTags.REPLACEABLE)
                .addTag(BlockTags.REPLACEABLE_BY_TREES)
                .add(Blocks.CRACKED_DEEPSLATE_BRICKS)
                .add(Blocks.CRACKED_DEEPSLATE_TILES)
                .add(Blocks.CRACKED_NETHER_BRICKS)
                .add(Blocks.CRACKED_STONE_BRICKS)
                .add(Blocks.CRACKED_POLISHED_BLACKSTONE_BRICKS)
                .add(Blocks.INFESTED_CRACKED_STONE_BRICKS)
                .add(Blocks.ICE)
                .add(Blocks.COBWEB)
                .add(Blocks.VINE)
                .add(Blocks.GLOW_LICHEN)
                .add(Blocks.BAMBOO)
                .add(Blocks.BAMBOO_SAPLING)
                .add(Blocks.FROSTED_ICE)
                .add(MLBlocks.BRASS_GRATE.get())
                .add(MLBlocks.BRASS_BARS.get())
                ;

        // The wall sconce joins the vanilla candle tag, so code that checks for candles by tag
        // matches it too.
        this.tag(BlockTags.CANDLES)
                .add(MLBlocks.CANDLE_WALL_SCONCE.get())
                ;

        // Only the three vanilla blocks listed are members; no mod blocks are added.
        this.tag(MLTags.Blocks.CHRONICLER_RESEARCH_STATIONS)
                .add(Blocks.LECTERN)
                .add(Blocks.BOOKSHELF)
                .add(Blocks.CHISELED_BOOKSHELF)
                ;

        // Most ore families come in through vanilla ore tags, which also bring in their deepslate
        // variants. Nether quartz ore is the one entry added as a single block.
        this.tag(MLTags.Blocks.NIGHTFROST_PICKAXE_MINABLE_ORES)
                .addTag(BlockTags.COAL_ORES)
                .addTag(BlockTags.REDSTONE_ORES)
                .add(Blocks.NETHER_QUARTZ_ORE)
                .addTag(BlockTags.LAPIS_ORES)
                .addTag(BlockTags.COPPER_ORES)
                .addTag(BlockTags.IRON_ORES)
                .addTag(BlockTags.GOLD_ORES)
                .addTag(BlockTags.DIAMOND_ORES)
                .addTag(BlockTags.EMERALD_ORES)
                ;
        // This tag references the whole vanilla ice tag rather than listing ice blocks one by one.
        this.tag(MLTags.Blocks.NIGHTFROST_PICKAXE_INSTANT_MINE)
                .addTag(BlockTags.ICE);
        // This tag references the whole vanilla snow tag in the same way.
        this.tag(MLTags.Blocks.NIGHTFROST_SHOVEL_INSTANT_MINE)
                .addTag(BlockTags.SNOW);
    }

}
