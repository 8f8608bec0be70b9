/*
 * Checks the origin, the block above it and the ground below. Only when both cells are empty and
 * the ground carries the umbral placement tag does it write both halves of the shroom; otherwise
 * it reports that nothing was placed.
 */
package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import com.mojang.serialization.Codec;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places one two-block-high cast shroom on ground that umbral vegetation may grow on.
 */
public class CastShroomFeature extends Feature<NoneFeatureConfiguration> {

    public CastShroomFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();

        // Both halves need air, and the ground below must be umbral ground.
        if (!level.isEmptyBlock(origin) || !level.isEmptyBlock(origin.above())
                || !level.getBlockState(origin.below()).is(MLTags.Blocks.UMBRAL_VEGETATION_MAY_PLACE_ON)) {
            // Returning false tells the placement step that the feature did not generate here.
            return false;
        }
        // DoublePlantBlock.placeAt sets the lower and upper halves together; flag 2 sends the
        // change to clients without neighbour updates.
        DoublePlantBlock.placeAt(level, MLBlocks.CAST_SHROOM.get().defaultBlockState(), origin, 2);
        return true;
    }
}
