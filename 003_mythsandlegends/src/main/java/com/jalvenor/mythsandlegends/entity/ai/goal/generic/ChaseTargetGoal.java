package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Runs after the mob's current target while it is alive and no attack is in progress, re-pathing
 * at random intervals. The running flag is raised for as long as the chase lasts, so the mobs play
 * their RUN (or CHASING) animation.
 */
public class ChaseTargetGoal extends Goal {
    protected final PathfinderMob mob;
    private final boolean followingTargetEvenIfNotSeen;
    protected final double moveSpeed;
    private int delayCounter;

    public ChaseTargetGoal(MLEntity pMob, boolean pFollowingTargetEvenIfNotSeen, double pMoveSpeed) {
        this((PathfinderMob) pMob, pFollowingTargetEvenIfNotSeen, pMoveSpeed);
    }

    /**
     * For the 1.20 mobs built on entity.MLEntity, such as CondemnedEntity.
     */
    public ChaseTargetGoal(com.jalvenor.mythsandlegends.entity.MLEntity pMob, boolean pFollowingTargetEvenIfNotSeen, double pMoveSpeed) {
        // Both public constructors cast to PathfinderMob. AnimatedMobs then reads the animation id
        // and running flag on either base.
        this((PathfinderMob) pMob, pFollowingTargetEvenIfNotSeen, pMoveSpeed);
    }

    private ChaseTargetGoal(PathfinderMob pMob, boolean pFollowingTargetEvenIfNotSeen, double pMoveSpeed) {
        this.mob = pMob;
        this.followingTargetEvenIfNotSeen = pFollowingTargetEvenIfNotSeen;
        this.moveSpeed = pMoveSpeed;
        // Claiming LOOK and MOVE blocks other goals that need those flags while this one runs.
        this.setFlags(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // The chase starts only while the animation id is 0, so it never begins during an attack.
        return target != null && target.isAlive() && AnimatedMobs.getAnimationId(this.mob) == IAnimatedMob.NONE;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        // Without unseen-target following, the chase goes on only while navigation still has a
        // path to run.
        if (!this.followingTargetEvenIfNotSeen) {
            return !this.mob.getNavigation().isDone();
        }
        // With unseen-target following on, the chase ends once the target leaves the mob's
        // restriction area.
        if (!this.mob.isWithinRestriction(target.blockPosition())) {
            return false;
        }
        // A player in spectator or creative mode ends the chase. Other targets do not.
        return !(target instanceof Player player) || !player.isSpectator() && !player.isCreative();
    }

    @Override
    public void start() {
        LivingEntity target = this.mob.getTarget();
        if (target != null) {
            // The first path is made at once. delayCounter is 0, so the first tick paths again.
            this.mob.getNavigation().moveTo(target, this.moveSpeed);
        }
        this.delayCounter = 0;
        this.mob.setAggressive(true);
        AnimatedMobs.setRunning(this.mob, true);
    }

    @Override
    public void stop() {
        LivingEntity target = this.mob.getTarget();
        // The target is dropped only if it is a creative or spectator player. Any other target is
        // kept for the next chase.
        if (!EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target)) {
            this.mob.setTarget(null);
        }
        this.mob.setAggressive(false);
        AnimatedMobs.setRunning(this.mob, false);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) return;

        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Squared distance to the bottom of the target's box, compared with the squared follow
        // range below.
        double distance = this.mob.distanceToSqr(target.getX(), target.getBoundingBox().minY, target.getZ());
        this.delayCounter--;
        if (this.delayCounter <= 0) {
            // Waits 4 to 10 ticks between path updates.
            this.delayCounter = 4 + this.mob.getRandom().nextInt(7);
            // Follow range is squared to match the distance: a follow range of 16 gives 256.
            if (distance > Math.pow(this.mob.getAttribute(Attributes.FOLLOW_RANGE).getValue(), 2.0D)) {
                // Beyond the follow range it only walks, and a path that can't be made pushes the
                // next try back 5 more ticks.
                if (!this.mob.isPathFinding()) {
                    if (!this.mob.getNavigation().moveTo(target, 1.0D)) {
                        this.delayCounter += 5;
                    }
                }
            } else {
                // Within follow range it paths at the chase speed on every interval, whether or
                // not a path is running.
                this.mob.getNavigation().moveTo(target, this.moveSpeed);
            }
        }
    }
}
