package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Plays the combo animation (id 3) for a set number of ticks and lands a hit on each of the hit
 * ticks while the target is within reach. It starts only when the mob's combo roll for the tick
 * succeeds, the same roll that keeps AnimatedMeleeAttackGoal back, so the two alternate at random.
 */
public class AnimatedComboAttackGoal extends Goal {
    protected final MLEntity mob;
    private final int attackDuration;
    private final Set<Integer> hitTicks;
    private final float reach;
    private LivingEntity target;
    private int attackTick;

    public AnimatedComboAttackGoal(MLEntity pMob, int pAttackDuration, Set<Integer> pHitTicks, float pReach) {
        this.mob = pMob;
        this.attackDuration = pAttackDuration;
        this.hitTicks = pHitTicks;
        this.reach = pReach;
        // Only LOOK is claimed. Movement is halted once in start() and is not held.
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // distanceTo is the plain centre-to-centre distance, not squared.
        return target != null
                && target.isAlive()
                && this.mob.getAnimationId() == IAnimatedMob.NONE
                && this.mob.distanceTo(target) <= this.reach
                && this.mob.shouldUseCombo();
    }

    @Override
    public boolean canContinueToUse() {
        // Also ends early if another goal replaces the combo id, for example a stun.
        return this.target != null
                && this.target.isAlive()
                && this.attackTick < this.attackDuration
                && this.mob.getAnimationId() == IAnimatedMob.MELEE_COMBO;
    }

    @Override
    public void start() {
        this.target = this.mob.getTarget();
        this.attackTick = 0;
        this.mob.setAnimationId(IAnimatedMob.MELEE_COMBO);
        // Attack ticks start at the full duration.
        this.mob.setAttackTicks(this.attackDuration);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.target == null) return;

        // Counted before the hit check, so hit ticks count from 1 and a hit tick of 0 never lands.
        // With hitTicks {10, 20} and a duration of 30, up to two hits land.
        this.attackTick++;
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        // The look control turns the head, and lookAt turns the body to the target as well.
        this.mob.lookAt(this.target, 30.0F, 30.0F);
        if (this.hitTicks.contains(this.attackTick) && this.mob.distanceTo(this.target) <= this.reach) {
            this.mob.doHurtTarget(this.target);
        }
    }

    /**
     * Clears the id only if it is still the combo's, so a stun set meanwhile stays in place.
     */
    @Override
    public void stop() {
        if (this.mob.getAnimationId() == IAnimatedMob.MELEE_COMBO) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
            this.mob.setAttackTicks(0);
        }
        this.target = null;
    }
}
