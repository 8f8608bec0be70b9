/*
 * Produces block loot tables. m_245660_ passes each listed block to m_245724_ and each slab to
 * m_246481_ with a function returning m_247233_ for that slab. getKnownBlocks supplies every block
 * registered in MLBlocks.BLOCKS for the parent class to check against.
 */
package com.jalvenor.mythsandlegends.datagen.loot;

import com.jalvenor.mythsandlegends.registry.MLBlocks;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class MLBlockLootTables extends BlockLootSubProvider {
    public MLBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }
    @Override
    protected void m_245660_() {
        m_245724_(MLBlocks.ALTAR_OF_THE_DEAD.get());
        m_245724_(MLBlocks.INFERNUM_BLOCK.get());

        // Set.of throws IllegalArgumentException if two getters return the same block, and it
        // iterates in no fixed order.
        final Set<Block> selfDroppingBlocks = Set.of(MLBlocks.BLOODSTONE_BRICK.get(), MLBlocks.BLOODSTONE_BRICK_STAIRS.get(),
                MLBlocks.BLOODSTONE_BRICK_WALL.get(), MLBlocks.POLISHED_BLOODSTONE.get(),
                MLBlocks.POLISHED_BLOODSTONE_STAIRS.get(), MLBlocks.POINTED_BLOODSTONE.get());

        for (Block block : selfDroppingBlocks) {
            m_245724_(block);
        }

        final Set<Block> slabBlocks = Set.of(MLBlocks.BLOODSTONE_BRICK_SLAB.get(),MLBlocks.POLISHED_BLOODSTONE_SLAB.get());
        for (Block slab : slabBlocks) {
            // The lambda ignores its argument and uses the captured slab, which is the same block
            // in this loop.
            m_246481_(slab,(block) -> m_247233_(slab));
        }
    }

    protected Iterable<Block> getKnownBlocks() {
        // Returning stream::iterator makes each iterator() call build a fresh stream, so the
        // Iterable can be walked more than once.
        return MLBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
