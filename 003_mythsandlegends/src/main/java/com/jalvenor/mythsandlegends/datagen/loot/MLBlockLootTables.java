/*
 * Generates the loot tables for this mod's blocks through BlockLootSubProvider. generate assigns a
 * table to each block, and getKnownBlocks gives the base class every block in MLBlocks.BLOCKS to
 * check those tables against. Most blocks simply drop themselves, while slabs, potted plants and
 * the two-block-tall plant use the base class's specialised builders. A registered block that has
 * a loot table id but no entry here makes generation fail, and so does a table added for a block
 * outside that registry.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.jalvenor.mythsandlegends.registry.MLBlocks;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class MLBlockLootTables extends BlockLootSubProvider {
	
	public MLBlockLootTables(HolderLookup.Provider registries) {
		// Set.of() is the set of items exempt from explosion handling; being empty, it leaves
		// every drop here subject to it. Passing all feature flags lets flag-gated blocks be
		// covered too.
		super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
		}
	
	protected void generate() {
		
		// dropSelf yields one of the block's own item, kept only if the block survives an
		// explosion.
		dropSelf(MLBlocks.ALTAR_OF_THE_DEAD.get());
		dropSelf(MLBlocks.INFERNUM_BLOCK.get());
		dropSelf(MLBlocks.BLOODSTONE_BRICK.get());
		dropSelf(MLBlocks.BLOODSTONE_BRICK_STAIRS.get());
		dropSelf(MLBlocks.BLOODSTONE_BRICK_WALL.get());
		dropSelf(MLBlocks.POLISHED_BLOODSTONE.get());
		dropSelf(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get());
		dropSelf(MLBlocks.POINTED_BLOODSTONE.get());
		dropSelf(MLBlocks.STONE_SANCTUM_TABLE.get());
		dropSelf(MLBlocks.TOMBSTONE.get());
		dropSelf(MLBlocks.MARIGOLD.get());
		// A slab table drops two items when the broken state is a double slab and one otherwise.
		// The lambda ignores its argument and fetches the same block again.
		add(MLBlocks.BLOODSTONE_BRICK_SLAB.get(), block -> createSlabItemTable(MLBlocks.BLOODSTONE_BRICK_SLAB.get()));
	    add(MLBlocks.POLISHED_BLOODSTONE_SLAB.get(), block -> createSlabItemTable(MLBlocks.POLISHED_BLOODSTONE_SLAB.get()));
	    // A potted-plant table drops both the flower pot and the marigold, so breaking it gives
	    // back both parts.
	    add(MLBlocks.POTTED_MARIGOLD.get(), createPotFlowerItemTable(MLBlocks.MARIGOLD.get()));
		
		dropSelf(MLBlocks.BRASS_BLOCK.get());
		dropSelf(MLBlocks.BRASS_STAIRS.get());
		add(MLBlocks.BRASS_SLAB.get(), block -> createSlabItemTable(MLBlocks.BRASS_SLAB.get()));
		dropSelf(MLBlocks.BRASS_WALL.get());
		dropSelf(MLBlocks.BRASS_GRATE.get());
		dropSelf(MLBlocks.CUT_BRASS.get());
		dropSelf(MLBlocks.BRASS_CHUTE.get());
		dropSelf(MLBlocks.BRASS_BARS.get());
		
		dropSelf(MLBlocks.BOUND_SOUL_BLOCK.get());
		dropSelf(MLBlocks.BOUND_SOUL_STAIRS.get());
		add(MLBlocks.BOUND_SOUL_SLAB.get(), block -> createSlabItemTable(MLBlocks.BOUND_SOUL_SLAB.get()));
		
		dropSelf(MLBlocks.CURSED_CORE_BLOCK.get());
		dropSelf(MLBlocks.SCORCHED_BONE_BLOCK.get());
		dropSelf(MLBlocks.KARAKONDJUL_PELT_BLOCK.get());
		dropSelf(MLBlocks.KARAKONDJUL_PELT_CARPET.get());
		dropSelf(MLBlocks.UMBRAL_SAND.get());
		dropSelf(MLBlocks.UMBRAL_SANDSTONE.get());
		dropSelf(MLBlocks.UMBRAL_SANDSTONE_STAIRS.get());
		add(MLBlocks.UMBRAL_SANDSTONE_SLAB.get(), block -> createSlabItemTable(MLBlocks.UMBRAL_SANDSTONE_SLAB.get()));
		dropSelf(MLBlocks.UMBRAL_SANDSTONE_WALL.get());
		dropSelf(MLBlocks.CHISELED_UMBRAL_SANDSTONE.get());
		dropSelf(MLBlocks.CUT_UMBRAL_SANDSTONE.get());
		add(MLBlocks.CUT_UMBRAL_SANDSTONE_SLAB.get(), block -> createSlabItemTable(MLBlocks.CUT_UMBRAL_SANDSTONE_SLAB.get()));
		dropSelf(MLBlocks.SMOOTH_UMBRAL_SANDSTONE.get());
		dropSelf(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_STAIRS.get());
		add(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_SLAB.get(), block -> createSlabItemTable(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_SLAB.get()));
		dropSelf(MLBlocks.FORSAKEN_STONE.get());
		dropSelf(MLBlocks.ABYSS_BUSH.get());
		dropSelf(MLBlocks.STEAM_VENT.get());
		add(MLBlocks.POTTED_ABYSS_BUSH.get(), createPotFlowerItemTable(MLBlocks.ABYSS_BUSH.get()));
		
		// Drops only when the broken state is the lower half. Breaking the two-block plant
		// therefore yields one item rather than one per half.
		add(MLBlocks.CAST_SHROOM.get(), block -> createSinglePropConditionTable(block, DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
		dropSelf(MLBlocks.MOURNING_THORNS.get());
		add(MLBlocks.POTTED_MOURNING_THORNS.get(), createPotFlowerItemTable(MLBlocks.MOURNING_THORNS.get()));
		dropSelf(MLBlocks.LANTERN_OF_HECATE.get());
		
		dropSelf(MLBlocks.CHISELED_FORSAKEN_STONE.get());
		dropSelf(MLBlocks.FORSAKEN_STONE_BRICK.get());
		dropSelf(MLBlocks.FORSAKEN_STONE_BRICK_STAIRS.get());
		add(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get(), block -> createSlabItemTable(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get()));
		dropSelf(MLBlocks.FORSAKEN_STONE_BRICK_WALL.get());
		
		dropSelf(MLBlocks.WOODEN_BARRICADE.get());
		dropSelf(MLBlocks.CANDLE_WALL_SCONCE.get());
		dropSelf(MLBlocks.BRASS_TRAPDOOR.get());
		dropSelf(MLBlocks.CUT_BRASS_STAIRS.get());

	}
	
	@Override
	protected Iterable<Block> getKnownBlocks() {
		// The method reference is bound to a single stream created here, so the returned Iterable
		// supports one iteration only. A second iterator() call throws IllegalStateException.
		return MLBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
	}
	
}
