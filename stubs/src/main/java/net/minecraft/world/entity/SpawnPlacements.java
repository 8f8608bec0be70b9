// Stand-in for Minecraft's SpawnPlacements: where each entity type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate, boolean replace) {
        if (replace || !DATA.containsKey(type)) {
            DATA.put(type, new Data(placement, heightmap, predicate));
        }
    }

    public static Type m_21752_(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Type.NO_RESTRICTIONS : data.placement();
    }

    public static Type getPlacementType(EntityType<?> type) {
        return m_21752_(type);
    }

    public static Heightmap.Types m_21765_(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : data.heightmap();
    }

    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        return m_21765_(type);
    }

    /** On the ground: the block is free and the one below is solid; other placements take any free block. */
    public static boolean isSpawnPositionOk(EntityType<?> type, net.minecraft.world.level.LevelReader level, BlockPos pos) {
        boolean free = !level.getBlockState(pos).isSolid();
        // Only solidity is checked here; in Minecraft, in-water and in-lava placement also need
        // that fluid at the spot, and on-ground placement uses fuller block and collision tests.
        return getPlacementType(type) != Type.ON_GROUND ? free : free && level.getBlockState(pos.below()).isSolid();
    }

    /** The predicate registered for the type, or true when none is. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate()).m_217080_(type, level, reason, pos, random);
    }

    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public enum Type {
        ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA
    }
}
