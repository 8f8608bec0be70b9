/*
 * Generates four block tags, keyed by vanilla BlockTags, for the mod's blocks under the
 * mythsandlegends mod id. The first tag takes the altar plus nine infernum and bloodstone blocks.
 * The second takes only the altar, the third takes the same nine blocks, and the fourth takes only
 * the bloodstone brick wall.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class MLBlockTagProvider extends BlockTagsProvider {

    /**
     * existingFileHelper may be null, as its annotation allows, and is passed straight to
     * BlockTagsProvider.
     */
    public MLBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "mythsandlegends", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {

        // This list and the one under the third tag are kept by hand. A new bloodstone block that
        // belongs in both must be added to each.
        this.m_206424_(BlockTags.f_144282_)
                .m_255245_(MLBlocks.ALTAR_OF_THE_DEAD.get())
                .m_255245_(MLBlocks.INFERNUM_BLOCK.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_STAIRS.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_SLAB.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_WALL.get())
                .m_255245_(MLBlocks.POINTED_BLOODSTONE.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE_SLAB.get());

        this.m_206424_(BlockTags.f_144286_)
                .m_255245_(MLBlocks.ALTAR_OF_THE_DEAD.get());

        // Holds the same bloodstone family as the first tag, but not
        // ALTAR_OF_THE_DEAD.
        this.m_206424_(BlockTags.f_144285_)
                .m_255245_(MLBlocks.INFERNUM_BLOCK.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_STAIRS.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_SLAB.get())
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_WALL.get())
                .m_255245_(MLBlocks.POINTED_BLOODSTONE.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get())
                .m_255245_(MLBlocks.POLISHED_BLOODSTONE_SLAB.get());

        // Holds only the wall, which is also in the first and third tags.
        this.m_206424_(BlockTags.f_13032_)
                .m_255245_(MLBlocks.BLOODSTONE_BRICK_WALL.get());
    }
}
