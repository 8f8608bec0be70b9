package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import com.mojang.serialization.Codec;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A giant bone hand reaching out of umbral ground: a forearm of bone blocks, a palm, four fingers
 * and a thumb.
 */
public class GiantBoneHandFeature extends Feature<NoneFeatureConfiguration> {

    public GiantBoneHandFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        // The check and every block start one below the origin, at the ground block itself.
        BlockPos ground = context.origin().below();

        if (!level.getBlockState(ground).is(MLTags.Blocks.UMBRAL_GROUND)) {
            return false;
        }

        BlockState bone = Blocks.BONE_BLOCK.defaultBlockState();
        // The forearm, rooted one block in the ground.
        int forearm = 3 + random.nextInt(3);
        // The forearm value is 3 to 5, so 4 to 6 blocks go up from y=0, the ground block; with 4,
        // y runs 0 to 4 and the palm sits at ground+5.
        for (int y = 0; y <= forearm; y++) {
            // setBlock overwrites whatever is there, the ground block and any terrain above it
            // included.
            level.setBlock(ground.above(y), bone, 2);
        }
        // The palm is four blocks wide on top of the forearm, with the thumb out to one side.
        BlockPos palm = ground.above(forearm + 1);
        // Five blocks along x from -2 to 2; the fingers below cover x=-1 to 2, leaving x=-2 bare
        // as the thumb.
        for (int x = -2; x <= 2; x++) {
            level.setBlock(palm.offset(x, 0, 0), bone, 2);
        }
        // A finger of two or three blocks stands on each of the four palm blocks.
        for (int x = -1; x <= 2; x++) {
            // Each finger gets its own height of 2 or 3 blocks.
            int height = 2 + random.nextInt(2);
            for (int y = 1; y <= height; y++) {
                level.setBlock(palm.offset(x, y, 0), bone, 2);
            }
        }
        // Reports success whenever the ground check passed, even where the hand cuts through
        // terrain.
        return true;
    }
}
