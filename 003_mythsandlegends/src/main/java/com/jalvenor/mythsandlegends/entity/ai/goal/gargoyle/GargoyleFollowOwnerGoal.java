package com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * Vanilla's owner following for an owned gargoyle: it walks to its owner once it is startDistance
 * away, stops within stopDistance, and teleports next to the owner from 12 blocks away. It uses
 * the owner helpers of GargoyleEntity; while petrified, AwakeStateGoal holds MOVE and LOOK, so it
 * does not run.
 */
public class GargoyleFollowOwnerGoal extends Goal {
    private final GargoyleEntity mob;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private int timeToRecalcPath;
    private float oldWaterCost;

    public GargoyleFollowOwnerGoal(GargoyleEntity pMob, double pSpeedModifier, float pStartDistance, float pStopDistance) {
        this.mob = pMob;
        this.speedModifier = pSpeedModifier;
        this.startDistance = pStartDistance;
        this.stopDistance = pStopDistance;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = this.mob.getOwner();
        // Neither follows nor starts while there is no owner or while unableToMoveToOwner reports
        // true.
        if (owner == null || this.mob.unableToMoveToOwner()) {
            return false;
        }
        // Compared squared: a startDistance of 10 means the owner must be at least 100 squared
        // blocks, that is 10 blocks, away.
        if (this.mob.distanceToSqr(owner) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        // Cached for canContinueToUse and tick. stop() clears it.
        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Ends when the path runs out, within stopDistance, or once unableToMoveToOwner reports
        // true.
        if (this.mob.getNavigation().isDone() || this.mob.unableToMoveToOwner()) {
            return false;
        }
        return this.mob.distanceToSqr(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
        // Water costs nothing while following, so the gargoyle does not lose its owner at a river.
        this.oldWaterCost = this.mob.getPathfindingMalus(PathType.WATER);
        this.mob.setPathfindingMalus(PathType.WATER, 0.0F);
    }

    @Override
    public void stop() {
        this.owner = null;
        this.mob.getNavigation().stop();
        this.mob.setPathfindingMalus(PathType.WATER, this.oldWaterCost);
    }

    @Override
    public void tick() {
        // Read once per tick. While a teleport is due, the gargoyle does not turn to look at the
        // owner.
        boolean teleport = this.mob.shouldTryTeleportToOwner();
        if (!teleport) {
            this.mob.getLookControl().setLookAt(this.owner, 10.0F, (float) this.mob.getMaxHeadXRot());
        }
        // The timer starts at 0, so the first tick acts at once. adjustedTickDelay fits the
        // 10-tick wait to the goal's update rate.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            if (teleport) {
                this.mob.tryToTeleportToOwner();
            } else {
                this.mob.getNavigation().moveTo(this.owner, this.speedModifier);
            }
        }
    }
}
