/*
 * Finds a spot for the "chronicler_house" structure template and builds it there.
 * findSpawnLocation walks an outward square spiral of columns around an origin, reads the surface
 * height at each, and returns the first one whose biome, ground block, height spread and floor
 * fluids pass checks over a 26 by 19 footprint. place loads the template, places it unrotated and,
 * only if placement succeeds, fills the gaps beneath and around it with a biome-dependent block,
 * thinning the fill toward the outer edge. findBed then searches the placed area for any bed
 * block.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.MythsAndLegends;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.Tags;

public class MLChroniclerStructureFinder {
    private static final ResourceLocation CHRONICLER_HOUSE = ResourceLocation.fromNamespaceAndPath
            ("mythsandlegends", "chronicler_house");

    /**
     * Limit on either axis, measured from the origin, for the spiral search.
     */
    private static final int MAX_RADIUS = 512;
    /**
     * Also used as the base depth for tapered fill and as the Y range that findBed scans.
     */
    private static final int MAX_FILL_DEPTH = 5;
    /**
     * Serves two purposes: the allowed height spread in isAreaFlat, and the width of the fill
     * skirt outside the footprint.
     */
    private static final int EDGE_MARGIN = 2;
    private static final int STEP = 16;
    /**
     * Footprint size along X and Z. It extends in the positive direction from the candidate
     * position and is not centred on it.
     */
    private static final int STRUCTURE_WIDTH = 26;
    private static final int STRUCTURE_LENGTH = 19;

    @Nullable
    public static BlockPos findSpawnLocation(ServerLevel level, BlockPos origin) {
        int x = 0;
        int z = 0;
        // Each spiral step moves 16 blocks; the walk starts heading toward +X.
        int dx = 16;
        int dz = 0;

        int segmentLength = 1;
        int segmentPassed = 0;
        int segmentChanges = 0;

        // Side lengths run 1, 1, 2, 2, 3, 3 and so on, turning after each side. From (0,0) the
        // walk visits (16,0), (16,16), (0,16), (-16,16), (-16,0), and so on. Each ring is finished
        // before the next begins, so at most 65 × 65 = 4225 columns are tried before null is
        // returned.
        while (Math.max(Math.abs(x), Math.abs(z)) <= MAX_RADIUS) {
            // Leaves are ignored, and the returned position is the first free block above the top
            // surface block.
            BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    origin.offset(x, 0, z));

            // The biome and ground checks are cheap and short-circuit the two area checks, which
            // each read 494 columns.
            if (isBiomeAllowed(level, surface) && isGroundAllowed(level, surface) &&
                isAreaFlat(level, surface) && isAreaSafe(level, surface)) {
                return surface;
            }

            // следующая точка
            x += dx;
            z += dz;
            segmentPassed++;

            // конец текущей стороны квадрата
            if (segmentPassed == segmentLength) {
                segmentPassed = 0;

                int temp = dx;
                dx = -dz;
                dz = temp;

                segmentChanges++;
                if (segmentChanges % 2 == 0) {
                    segmentLength++;
                }
            }
        }
        return null;
    }

    private static boolean isBiomeAllowed(ServerLevel level, BlockPos pos) {
        Holder<Biome> biome = level.getBiome(pos);
        return !biome.is(MLTags.Biomes.NO_CHRONICLER_SPAWN);
    }

    private static boolean isGroundAllowed(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos.below());
        // The top block must render as a full solid cube and must not be a liquid.
        return state.isSolidRender(level, pos.below()) && !state.liquid();
    }

    private static boolean isAreaFlat(ServerLevel level, BlockPos center) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;

        for (int x = 0; x < STRUCTURE_WIDTH; x++) {
            for (int z = 0; z < STRUCTURE_LENGTH; z++) {
                BlockPos pos = center.offset(x, 0, z);

                int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        pos.getX(), pos.getZ());

                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        }
        // For example, heights from 64 to 66 give a spread of 2 and pass, while heights from 63 to
        // 66 fail.
        return (max - min) <= EDGE_MARGIN;
    }

    /**
     * Reads the block one below the candidate's Y in every column, not each column's own surface.
     * Any fluid there, including a waterlogged block, rejects the area.
     */
    private static boolean isAreaSafe(ServerLevel level, BlockPos center) {
        for (int x = 0; x < STRUCTURE_WIDTH; x++) {
            for (int z = 0; z < STRUCTURE_LENGTH; z++) {

                BlockPos pos = center.offset(x, 0, z);
                BlockState floor = level.getBlockState(pos.below());
                FluidState fluid = floor.getFluidState();

                if (!fluid.isEmpty()) { // если есть пол с жидкостью
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean place(ServerLevel level, BlockPos pos) {
        StructureTemplateManager manager = level.getStructureManager();
        Optional<StructureTemplate> optional = manager.get(CHRONICLER_HOUSE);

        // A missing template is logged and reported as a failure, so nothing is placed or filled.
        if (optional.isEmpty()) {
            MythsAndLegends.LOGGER.error("Couldn't find structure {}", CHRONICLER_HOUSE);
            return false;
        }

        StructureTemplate template = optional.get();

        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setMirror(Mirror.NONE)
                .setRotation(Rotation.NONE)
                .setIgnoreEntities(false);

        // pos is both the placement position and the pivot. Flag 3 triggers block updates and
        // sends the changes to clients.
        boolean placed = template.placeInWorld(level, pos, pos, settings,
                        level.random, 3);

        if (placed) {
            fillTerrainUnderStructure(level, pos, template.getSize());
        }

        return placed;
    }

    /**
     * Works in two passes. The first fills up to five blocks under every footprint column. The
     * second adds a randomised, tapered skirt from two columns outside the footprint inward.
     */
    private static void fillTerrainUnderStructure(ServerLevel level, BlockPos origin, Vec3i size) {
        RandomSource random = level.random;

        for (int x = 0; x < size.getX(); x++) {
            for (int z = 0; z < size.getZ(); z++) {

                // Each column starts just below the template's base and stops at the first block
                // that cannot be replaced. This fills only the gaps down to existing ground and
                // never overwrites it.
                BlockPos.MutableBlockPos pos = origin.offset(x,-1, z).mutable();
                // The filler is chosen per column from the biome at that column.
                BlockState filler = fillerBlockFor(level, pos);

                for (int filled = 0; filled < MAX_FILL_DEPTH; filled++) {
                    // Stops before going below the level's minimum build height.
                    if (pos.getY() <= level.getMinBuildHeight()) {
                        break;
                    }

                    BlockState current = level.getBlockState(pos);

                    boolean fillable = current.isAir() ||
                            !current.getFluidState().isEmpty() || current.canBeReplaced();
                    if (!fillable) {
                        break;
                    }

                    level.setBlock(pos, filler, 3);

                    pos.move(0, -1, 0);
                }
            }
        }

        int minX = -EDGE_MARGIN;
        int maxX = size.getX() + EDGE_MARGIN;
        int minZ = -EDGE_MARGIN;
        int maxZ = size.getZ() + EDGE_MARGIN;

        // This range also revisits inner columns, but tapperedDepth returns 0 for any column five
        // or more blocks inside the edge.
        for (int x = minX; x < maxX; x++) {
            for (int z = minZ; z < maxZ; z++) {
                // The result is negative outside the footprint; for example, x = -2 gives distX =
                // -2.
                int edgeDistance = distanceToEdge(x, z, size.getX(), size.getZ());
                int columnDepth = tapperedDepth(edgeDistance, random);

                if (columnDepth <= 0) {
                    continue;
                }

                BlockPos.MutableBlockPos pos = origin.offset(x, -1, z).mutable();
                BlockState filler = fillerBlockFor(level, pos);

                for (int filled = 0; filled < columnDepth; filled++) {
                    if (pos.getY() <= level.getMinBuildHeight()) {
                        break;
                    }

                    BlockState current = level.getBlockState(pos);

                    boolean fillable = current.isAir() ||
                            !current.getFluidState().isEmpty() || current.canBeReplaced();
                    if (!fillable) {
                        break;
                    }

                    level.setBlock(pos, filler, 3);
                    pos.move(0, -1, 0);
                }
            }
        }
    }

    private static int distanceToEdge(int x, int z, int width, int length) {
        int distX = Math.min(x, width - 1 - x);
        int distZ = Math.min(z, length - 1 - z);
        return Math.min(distX, distZ);
    }

    /**
     * Traces: edge distance 0 gives base 5, plus -1 to 2, clamped to 4 or 5. Edge distance 4 gives
     * 1 plus -1 to 2, so 0 to 3. Edge distance -2 gives 5 - 4 = 1, also 0 to 3. Any distance of 5
     * or more gives 0.
     */
    private static int tapperedDepth(int edgeDistance, RandomSource random) {
        if (edgeDistance > MAX_FILL_DEPTH - 1) {
            return 0;
        }

        int base = edgeDistance < 0
                ? MAX_FILL_DEPTH - Math.abs(edgeDistance) * 2
                : MAX_FILL_DEPTH - edgeDistance;

        // Adds a random jitter of -1 to 2.
        base += random.nextInt(4) - 1;

        return Math.max(0, Math.min(base, MAX_FILL_DEPTH));
    }

    private static BlockState fillerBlockFor(ServerLevel level, BlockPos pos) {
        Holder<Biome> biome = level.getBiome(pos);

        // Beaches and deserts get sand, snowy biomes get snow blocks, and everything else gets
        // dirt.
        if (biome.is(BiomeTags.IS_BEACH) || biome.is(Biomes.DESERT)) {
            return Blocks.SAND.defaultBlockState();
        }

        if (biome.is(Tags.Biomes.IS_SNOWY)) {
            return Blocks.SNOW_BLOCK.defaultBlockState();
        }

        return Blocks.DIRT.defaultBlockState();
    }

    /**
     * Scans a 26 × 5 × 19 box starting at origin, looping over X, then Y, then Z. Returns the
     * first bed found, or null if there is none.
     */
    public static BlockPos findBed(ServerLevel level, BlockPos origin) {
        for (int x = 0; x < STRUCTURE_WIDTH; x++) {
            for (int y = 0; y < MAX_FILL_DEPTH; y++) {
                for (int z = 0; z < STRUCTURE_LENGTH; z++) {
                    BlockPos pos = origin.offset(x, y, z);

                    if (level.getBlockState(pos).is(BlockTags.BEDS)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }
}
