// Stand-in for Minecraft's Feature: places its blocks in a level being generated.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /** The vanilla features this mod configures; the stand-in does not place them. */
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = new Feature<>(null) {
        @Override
        public boolean place(FeaturePlaceContext<RandomPatchConfiguration> context) {
            return false;
        }
    };
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = new Feature<>(null) {
        @Override
        public boolean place(FeaturePlaceContext<SimpleBlockConfiguration> context) {
            return false;
        }
    };

    static {
        net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.FEATURE, "random_patch", RANDOM_PATCH);
        net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.FEATURE, "simple_block", SIMPLE_BLOCK);
    }

    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        // Stores the codec as given; Minecraft wraps it into a codec of configured features.
        this.configuredCodec = codec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    public boolean place(FC config, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        // Places without Minecraft's check that the origin is writable.
        return place(new FeaturePlaceContext<>(Optional.empty(), level, chunkGenerator, random, origin, config));
    }
}
