package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Plays the melee animation (id 1) for a set number of ticks and lands one hit on the hit tick if
 * the target is still within reach. The attack ticks start at the duration, so the mobs'
 * attackPredicate starts the ATTACK clip when it reads duration - 1.
 */
public class AnimatedMeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final int attackDuration;
    private final int hitTick;
    private final float reach;
    private LivingEntity target;
    private int attackTick;

    public AnimatedMeleeAttackGoal(MLEntity pMob, int pAttackDuration, int pHitTick, float pReach) {
        this((PathfinderMob) pMob, pAttackDuration, pHitTick, pReach);
    }

    /**
     * For the 1.20 mobs built on entity.MLEntity, such as CondemnedEntity.
     */
    public AnimatedMeleeAttackGoal(com.jalvenor.mythsandlegends.entity.MLEntity pMob, int pAttackDuration, int pHitTick, float pReach) {
        this((PathfinderMob) pMob, pAttackDuration, pHitTick, pReach);
    }

    /**
     * Private, so only mobs on one of the two bases get in. AnimatedMobs relies on this when it
     * casts anything not on the newer base to the older one.
     */
    private AnimatedMeleeAttackGoal(PathfinderMob pMob, int pAttackDuration, int pHitTick, float pReach) {
        this.mob = pMob;
        this.attackDuration = pAttackDuration;
        this.hitTick = pHitTick;
        this.reach = pReach;
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
    }

    /**
     * The check sits under m_8036_, the name canUse() calls, so a mob may narrow it under either
     * name: CondemnedEntity overrides m_8036_, the 1.21 mobs override canUse().
     */
    @Override
    public boolean canUse() {
        return this.m_8036_();
    }

    public boolean m_8036_() {
        LivingEntity target = this.mob.getTarget();
        // Starts only when no other animated attack is running. The combo roll is the same for
        // every caller in a tick, so this goal and AnimatedComboAttackGoal never both start.
        return target != null
                && target.isAlive()
                && AnimatedMobs.getAnimationId(this.mob) == IAnimatedMob.NONE
                && this.mob.distanceTo(target) <= this.reach
                && !AnimatedMobs.shouldUseCombo(this.mob);
    }

    @Override
    public boolean canContinueToUse() {
        // Also ends if another goal replaces the melee id, for example a stun.
        return this.target != null
                && this.target.isAlive()
                && this.attackTick < this.attackDuration
                && AnimatedMobs.getAnimationId(this.mob) == IAnimatedMob.MELEE;
    }

    @Override
    public void start() {
        this.target = this.mob.getTarget();
        this.attackTick = 0;
        AnimatedMobs.setAnimationId(this.mob, IAnimatedMob.MELEE);
        // The duration is written here because the mobs' attackPredicate starts the clip when it
        // reads duration - 1.
        AnimatedMobs.setAttackTicks(this.mob, this.attackDuration);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.target == null) return;

        // Counted before the check, so the hit tick must lie between 1 and the duration. With
        // duration 20 and hitTick 10, the hit lands halfway through the swing.
        this.attackTick++;
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        this.mob.lookAt(this.target, 30.0F, 30.0F);
        // The hit lands once, on the hit tick, and only if the target has not got out of reach.
        if (this.attackTick == this.hitTick && this.mob.distanceTo(this.target) <= this.reach) {
            this.mob.doHurtTarget(this.target);
        }
    }

    /**
     * Clearing the id to NONE is what lets this or another attack goal start again. An id set by
     * another goal in the meantime (a stun) is left in place.
     */
    @Override
    public void stop() {
        if (AnimatedMobs.getAnimationId(this.mob) == IAnimatedMob.MELEE) {
            AnimatedMobs.setAnimationId(this.mob, IAnimatedMob.NONE);
            AnimatedMobs.setAttackTicks(this.mob, 0);
        }
        this.target = null;
    }
}
