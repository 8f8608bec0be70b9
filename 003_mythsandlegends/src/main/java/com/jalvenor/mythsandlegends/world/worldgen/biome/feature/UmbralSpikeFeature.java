package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import com.mojang.serialization.Codec;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.Vec3;

/**
 * Grows a tapered, possibly tilted spike of forsaken stone and umbral sand from umbral ground.
 * Writes are kept within one chunk of the spike's base chunk.
 */
public class UmbralSpikeFeature extends Feature<NoneFeatureConfiguration> {

    public UmbralSpikeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // 1. Safety: Find the top solid block
        // We walk DOWN to find the ground so the spike grows UP from it.
        ChunkPos origChunkPos = new ChunkPos(origin);
        // This pulls the start 5 blocks in from the chunk edges. With chunk X from 0 to 15, an
        // origin X of 14 becomes 10, which leaves room for the wide base.
        int minX = origChunkPos.getMinBlockX() + 5;
        int maxX = origChunkPos.getMaxBlockX() - 5;
        int minZ = origChunkPos.getMinBlockZ() + 5;
        int maxZ = origChunkPos.getMaxBlockZ() - 5;

        BlockPos clampedOrigin = new BlockPos(
                Mth.clamp(origin.getX(), minX, maxX),
                origin.getY(),
                Mth.clamp(origin.getZ(), minZ, maxZ));

        BlockPos surfacePos = clampedOrigin;

        // Simple raycast down to find ground
        while (level.isEmptyBlock(surfacePos) && surfacePos.getY() > level.getMinBuildHeight()) {
            surfacePos = surfacePos.below();
        }

        // Don't spawn if we didn't hit ground
        if (!level.getBlockState(surfacePos).is(MLTags.Blocks.UMBRAL_GROUND)) {
            // Returning false tells the caller nothing was placed.
            return false;
        }

        // Move slightly below ground to root the spike
        surfacePos = surfacePos.below(random.nextInt(3));

        // 2. Get Parameters
        // Length: The spike will be between 8 and 15 blocks tall
        int length = 8 + random.nextInt(8);

        // Start Radius: How thick the spike is at the root (2.5 to 4.5 blocks)
        float startRadius = 2.5f + (random.nextFloat() * 2.0f);

        // 3. Random Direction
        // We want them pointing mostly UP, but some can be tilted.
        double dx = (random.nextDouble() - 0.5);
        // Vertical is 0.4 to 0.8 against horizontal parts of up to ±0.5 each. Before normalizing,
        // this mostly leans upward.
        double dy = 0.4 + (random.nextDouble() * 0.4); // Upwards bias
        double dz = (random.nextDouble() - 0.5);
        Vec3 vec = new Vec3(dx, dy, dz).normalize();

        // Occasional sharp tilt
        if (random.nextFloat() < 0.35f) {
            // Here vertical is only 0.1 to 0.3, so the spike can lie almost flat.
            vec = new Vec3(random.nextDouble() - 0.5, 0.1 + random.nextDouble() * 0.2, random.nextDouble() - 0.5).normalize();
        }

        // The chunk bounds check is measured from the chunk of the sunken base, not from the
        // original origin.
        ChunkPos originChunk = new ChunkPos(surfacePos);

        // 4. Generation Loop
        for (int i = 0; i < length; i++) {
            // The ratio runs from 0 up to (length-1)/length, so it never reaches 1. With length 10
            // and radius 4, the last layer works out to 0.4 and is raised to 0.8.
            double lengthPercent = (double) i / length;

            // Taper size linearly: Big at bottom (i=0), zero at top (i=length)
            double sizeMod = 1.0 - lengthPercent;
            float currentRadius = (float) (startRadius * sizeMod);

            // A radius of 0.8 still fills the center block and nothing around it, since neighbors
            // are at distance 1.
            if (currentRadius < 0.8f) currentRadius = 0.8f; // Final point is 1x1

            // Calculate current position
            double cx = surfacePos.getX() + vec.x * i;
            double cy = surfacePos.getY() + vec.y * i;
            double cz = surfacePos.getZ() + vec.z * i;

            BlockPos centerPos = BlockPos.containing(cx, cy, cz);

            // Fill 3D circle at this layer
            int searchExtent = Mth.ceil(currentRadius);

            for (int x = -searchExtent; x <= searchExtent; x++) {
                for (int y = -searchExtent; y <= searchExtent; y++) {
                    for (int z = -searchExtent; z <= searchExtent; z++) {
                        double distSqr = (double) x * x + y * y + z * z;

                        if (distSqr <= currentRadius * currentRadius) {
                            BlockPos pos = centerPos.offset(x, y, z);

                            // Safety: Chunk Bounds
                            ChunkPos p = new ChunkPos(pos);
                            // Blocks more than one chunk from the base chunk in X or Z are
                            // skipped. As a result, a steeply tilted spike can be cut off.
                            if (Math.abs(p.x - originChunk.x) > 1 || Math.abs(p.z - originChunk.z) > 1) continue;

                            // Safety: Don't replace important blocks (like Spawner or Chest)
                            BlockState currentState = level.getBlockState(pos);
                            // Only air and replaceable blocks are overwritten, so the spike never
                            // destroys existing solid blocks.
                            if (currentState.isAir() || currentState.canBeReplaced()) {

                                // --- BLOCK SELECTION ---
                                // We want Stone at the base tip, Sand elsewhere.
                                // "lengthPercent" is 0.0 at the bottom tip.

                                BlockState stateToPlace;

                                // The layer's length ratio picks the material. Below 0.3 it is
                                // stone, from 0.3 to 0.45 a per-block coin flip, and above that
                                // sand.
                                if (lengthPercent < 0.3) {
                                    // The bottom 30% is pure Stone (Anchor)
                                    stateToPlace = MLBlocks.FORSAKEN_STONE.get().defaultBlockState();
                                } else if (lengthPercent < 0.45) {
                                    // Transition zone: Mix of stone and sand
                                    stateToPlace = random.nextBoolean() ? MLBlocks.FORSAKEN_STONE.get().defaultBlockState() : MLBlocks.UMBRAL_SAND.get().defaultBlockState();
                                } else {
                                    // The rest is Sand
                                    stateToPlace = MLBlocks.UMBRAL_SAND.get().defaultBlockState();
                                }

                                // Flag 2 sends the change to clients without neighbor updates.
                                level.setBlock(pos, stateToPlace, 2);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
