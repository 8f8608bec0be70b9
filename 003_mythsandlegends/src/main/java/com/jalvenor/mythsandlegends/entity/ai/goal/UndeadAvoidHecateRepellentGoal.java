package com.jalvenor.mythsandlegends.entity.ai.goal;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Makes a mob that fears Hecate run from the nearest HECATE_REPELLENTS block (the Lantern of
 * Hecate) within 8 blocks: it heads for a spot 16 blocks farther away and runs until it gets there.
 */
public class UndeadAvoidHecateRepellentGoal extends Goal {
    private static final int RANGE = 8;
    private static final double FLEE_SPEED = 1.2D;

    private final PathfinderMob mob;
    private Path path;

    public UndeadAvoidHecateRepellentGoal(PathfinderMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        BlockPos repellent = findNearestRepellent();
        if (repellent == null) return false;

        Vec3 lantern = Vec3.atBottomCenterOf(repellent);
        // getPosAway picks a random spot up to 16 blocks out horizontally and 7 vertically, away
        // from the lantern. It may return null.
        Vec3 away = DefaultRandomPos.getPosAway(mob, 16, 7, lantern);
        // A spot no farther from the lantern than the mob already is would not take it away.
        if (away == null || away.distanceToSqr(lantern) <= mob.position().distanceToSqr(lantern)) return false;

        // With accuracy 0 the path must reach that exact block. If no path can be built, the goal
        // does not start.
        path = mob.getNavigation().createPath(BlockPos.containing(away), 0);
        return path != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The flight lasts until the path is finished, even if the lantern is removed along the
        // way.
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(path, FLEE_SPEED);
    }

    @Override
    public void stop() {
        // canUse builds a fresh path every time, so the old one is dropped here.
        path = null;
    }

    /** Searched nearest first, 8 blocks out on each side and 4 up and down. */
    private BlockPos findNearestRepellent() {
        for (BlockPos pos : BlockPos.withinManhattan(mob.blockPosition(), RANGE, RANGE / 2, RANGE)) {
            if (mob.level().getBlockState(pos).is(MLTags.Blocks.HECATE_REPELLENTS)) {
                // withinManhattan reuses one mutable position across iterations, so the match is
                // copied before it is returned.
                return pos.immutable();
            }
        }
        return null;
    }
}
