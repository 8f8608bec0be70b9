// Stand-in for Minecraft's WalkNodeEvaluator: only the kind of ground at a spot.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WalkNodeEvaluator {
    /** Walkable: the spot and the one above are free and the block below is solid. */
    public static PathType getPathTypeStatic(Mob mob, BlockPos pos) {
        Level level = mob.level();
        if (level.getFluidState(pos).is(FluidTags.LAVA)) {
            return PathType.LAVA;
        }
        if (level.getFluidState(pos).is(FluidTags.WATER)) {
            return PathType.WATER;
        }
        // Any non-air block blocks, unlike Minecraft, where open doors are passable.
        if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) {
            return PathType.BLOCKED;
        }
        return level.getBlockState(pos.below()).isSolid() ? PathType.WALKABLE : PathType.OPEN;
    }
}
