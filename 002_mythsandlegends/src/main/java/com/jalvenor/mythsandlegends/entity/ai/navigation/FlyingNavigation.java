/*
 * Extends FlyingPathNavigation with obstacle avoidance in its m_7636_ override. On each call,
 * m_7636_ either counts obstacleCheckCooldown down or, at zero, runs findObstacle. A hit picks a
 * direction with calculateEscapeVector, replans toward a point four units along it and sets the
 * cooldown to 10 calls. Any non-zero lastEscapeDirection is then blended into the entity's motion
 * and shrinks until cleared. A new m_26519_ target clears it at once, and the superclass m_7636_
 * always runs last.
 */
package com.jalvenor.mythsandlegends.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FlyingNavigation extends FlyingPathNavigation {
    private int obstacleCheckCooldown = 0;
    private Vec3 lastEscapeDirection = Vec3.f_82478_;

    public FlyingNavigation(Mob entity, Level level) {
        super(entity, level);
    }

    @Override
    protected void m_7636_() {
        // The cooldown is only set after a hit, so while nothing is found the scan repeats on
        // every call.
        if (obstacleCheckCooldown <= 0) {
            Vec3 currentPos = this.f_26494_.m_20182_();
            BlockPos obstacle = findObstacle(currentPos, 3);

            if (obstacle != null) {
                lastEscapeDirection = calculateEscapeVector(currentPos, obstacle);
                replanPathAwayFromObstacle(currentPos, lastEscapeDirection);
                obstacleCheckCooldown = 10;
            }
        } else {
            obstacleCheckCooldown--;
        }

        if (!lastEscapeDirection.equals(Vec3.f_82478_)) {
            smoothMovementTransition();
        }

        super.m_7636_();
    }

    private void replanPathAwayFromObstacle(Vec3 currentPos, Vec3 escapeDirection) {
        Vec3 escapeTarget = currentPos.m_82549_(escapeDirection.m_82490_(4.0));
        BlockPos targetPos = BlockPos.m_274446_(escapeTarget);

        // When m_7864_ returns null, the existing path in f_26496_ is kept and only the motion
        // blending steers away.
        Path path = this.m_7864_(targetPos, 1);
        if (path != null) {
            this.f_26496_ = path;
        }
    }

    private void smoothMovementTransition() {
        // The desired motion is the escape direction scaled by the f_22280_ attribute value times
        // 0.7. The current motion moves toward it with factor 0.3 instead of being replaced
        // outright.
        Vec3 desiredMotion = lastEscapeDirection.m_82490_(f_26494_.m_21133_(Attributes.f_22280_) * 0.7);
        Vec3 currentMotion = f_26494_.m_20184_();

        Vec3 newMotion = currentMotion.m_165921_(desiredMotion, 0.3);
        f_26494_.m_20256_(newMotion);

        // Scaling by 0.8 on each call makes the push fade. Once m_82556_ drops under 0.01, the
        // direction resets to f_82478_, and m_7636_ stops calling this method.
        lastEscapeDirection = lastEscapeDirection.m_82490_(0.8);
        if (lastEscapeDirection.m_82556_() < 0.01) {
            lastEscapeDirection = Vec3.f_82478_;
        }
    }

    @Override
    public boolean m_26519_(double x, double y, double z, double speed) {
        // A new explicit target drops any leftover escape push so that it does not bend the fresh
        // path.
        lastEscapeDirection = Vec3.f_82478_;
        return super.m_26519_(x, y, z, speed);
    }

    /**
     * Searches in two passes and returns null when neither hits. The first pass checks the 27
     * blocks around the entity's own block for one that passes m_280296_ and intersects the
     * entity's box. The second runs only while velocity is non-trivial: it scans a cube of side 2
     * × range + 1 (7 × 7 × 7 = 343 blocks for range 3) around a point 1.5 velocities ahead. It
     * skips two block tags and tests against the current box grown by 0.3.
     */
    private BlockPos findObstacle(Vec3 position, int range) {
        BlockPos center = BlockPos.m_274446_(position);
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int y = -1; y <= 1; y++) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    mutablePos.m_122178_(
                            center.m_123341_() + x,
                            center.m_123342_() + y,
                            center.m_123343_() + z
                    );

                    if (f_26494_.m_9236_().m_8055_(mutablePos).m_280296_() &&
                            f_26494_.m_20191_().m_82381_(new AABB(mutablePos))) {
                        return mutablePos.m_7949_();
                    }
                }
            }
        }

        Vec3 velocity = f_26494_.m_20184_();
        if (velocity.m_82556_() > 0.001) {
            Vec3 futurePos = position.m_82549_(velocity.m_82490_(1.5));
            BlockPos futureCenter = BlockPos.m_274446_(futurePos);

            for (int y = -range; y <= range; y++) {
                for (int x = -range; x <= range; x++) {
                    for (int z = -range; z <= range; z++) {
                        mutablePos.m_122178_(
                                futureCenter.m_123341_() + x,
                                futureCenter.m_123342_() + y,
                                futureCenter.m_123343_() + z
                        );

                        BlockState state = f_26494_.m_9236_().m_8055_(mutablePos);
                        if (state.m_280296_() && !state.m_204336_(BlockTags.f_13035_) &&
                                !state.m_204336_(BlockTags.f_13041_)) {
                            AABB blockBB = new AABB(mutablePos);
                            AABB expandedBB = f_26494_.m_20191_().m_82400_(0.3);
                            if (expandedBB.m_82381_(blockBB)) {
                                return mutablePos.m_7949_();
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    private Vec3 calculateEscapeVector(Vec3 entityPos, BlockPos obstacle) {
        Vec3 obstacleCenter = Vec3.m_82512_(obstacle);
        Vec3 toObstacle = obstacleCenter.m_82546_(entityPos).m_82541_();
        RandomSource random = f_26494_.m_217043_();

        // Builds seven candidates: toObstacle.m_82548_(), the two horizontal perpendiculars built
        // from toObstacle's first and third components, straight up, straight down, and the two
        // perpendiculars given 0.5 upward before m_82541_.
        List<Vec3> escapeDirections = new ArrayList<>();
        escapeDirections.add(toObstacle.m_82548_());

        Vec3 horizontalPerp = new Vec3(-toObstacle.f_82481_, 0, toObstacle.f_82479_).m_82541_();
        escapeDirections.add(horizontalPerp);
        escapeDirections.add(horizontalPerp.m_82548_());

        escapeDirections.add(new Vec3(0, 1, 0));
        escapeDirections.add(new Vec3(0, -1, 0));

        escapeDirections.add(horizontalPerp.m_82520_(0, 0.5, 0).m_82541_());
        escapeDirections.add(horizontalPerp.m_82548_().m_82520_(0, 0.5, 0).m_82541_());

        Vec3 bestDirection = null;
        double bestScore = Double.NEGATIVE_INFINITY;

        // Only a strictly higher score replaces the best, so between equal scores the earlier
        // candidate in the list wins. bestDirection stays null only if no score exceeds negative
        // infinity.
        for (Vec3 dir : escapeDirections) {
            double score = evaluateEscapeDirection(entityPos, dir, obstacle);
            if (score > bestScore) {
                bestScore = score;
                bestDirection = dir;
            }
        }

        if (bestDirection == null) {
            return new Vec3(
                    (random.m_188500_() - 0.5),
                    (random.m_188500_() - 0.5),
                    (random.m_188500_() - 0.5)
            ).m_82541_();
        }

        // Each component of the chosen direction shifts by (m_188500_() - 0.5) × 0.2 before
        // m_82541_, so repeated escapes from the same spot need not match exactly.
        return bestDirection.m_82520_(
                (random.m_188500_() - 0.5) * 0.2,
                (random.m_188500_() - 0.5) * 0.2,
                (random.m_188500_() - 0.5) * 0.2
        ).m_82541_();
    }

    // Higher score: open space ahead, farther from the obstacle, little height change, aligned with current motion
    private double evaluateEscapeDirection(Vec3 entityPos, Vec3 direction, BlockPos obstacle) {
        // A worked case: a free block three steps out adds 50, and an m_82553_ of 4 to the
        // obstacle centre adds 20. With no height change and no motion, a block passing m_280296_
        // one step out subtracts 30, for a total of 40.
        double score = 0;

        Vec3 testPos = entityPos.m_82549_(direction.m_82490_(3.0));
        if (!f_26494_.m_9236_().m_8055_(BlockPos.m_274446_(testPos)).m_280296_()) {
            score += 50;
        }

        Vec3 toObstacle = Vec3.m_82512_(obstacle).m_82546_(testPos);
        score += toObstacle.m_82553_() * 5;

        score -= Math.abs(testPos.f_82480_ - entityPos.f_82480_) * 2;

        Vec3 currentMotion = f_26494_.m_20184_().m_82541_();
        if (currentMotion.m_82556_() > 0.01) {
            score += direction.m_82526_(currentMotion) * 10;
        }

        // The penalty halves with distance: 30 for a blocking block one step along, 15 for one two
        // steps along.
        for (int i = 1; i <= 2; i++) {
            Vec3 checkPos = entityPos.m_82549_(direction.m_82490_(i));
            if (f_26494_.m_9236_().m_8055_(BlockPos.m_274446_(checkPos)).m_280296_()) {
                score -= 30.0 / i;
            }
        }

        return score;
    }
}
