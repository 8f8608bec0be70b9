/*
 * Runs one impale from start to finish. canUse admits it only while impaleCooldown has run out,
 * the mob is not stunned and no other animation id is set; start records the target and sets the
 * IMPALE id; tick counts attackTick up and thrusts on HIT_TICK; stop clears the id and restarts
 * the cooldown. The shared animation id ties the goal to the mob's other attacks and its stun.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.inquisitor;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.boss.PossessedArmorInquisitorEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The inquisitor's impale: it stands still and plays IMPALE_ATTACK_INQUISITOR (its IMPALE id) for
 * ATTACK_DURATION ticks, and thrusts once on HIT_TICK at a target still within reach. The next
 * impale waits IMPALE_COOLDOWN ticks.
 */
public class ImpaleAttackGoal extends Goal {
    private static final int ATTACK_DURATION = 40;
    private static final int HIT_TICK = 20;
    private static final float REACH = 4.5F;
    private final PossessedArmorInquisitorEntity mob;
    private LivingEntity target;
    private int attackTick;

    public ImpaleAttackGoal(PossessedArmorInquisitorEntity pMob) {
        this.mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null
                && target.isAlive()
                && this.mob.impaleCooldown <= 0
                && !this.mob.isStunned()
                && this.mob.getAnimationId() == IAnimatedMob.NONE
                && this.mob.distanceTo(target) <= REACH;
    }

    @Override
    public boolean canContinueToUse() {
        // The id check ends the impale early if another goal replaces IMPALE while it runs.
        return this.target != null
                && this.target.isAlive()
                && this.attackTick < ATTACK_DURATION
                && !this.mob.isStunned()
                && this.mob.getAnimationId() == this.mob.IMPALE;
    }

    @Override
    public void start() {
        this.target = this.mob.getTarget();
        this.attackTick = 0;
        this.mob.setAnimationId(this.mob.IMPALE);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.target == null) return;

        this.attackTick++;
        // Navigation is stopped on every tick, not only in start, so any path set during the
        // impale is dropped.
        this.mob.getNavigation().stop();
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        // attackTick is 1 on the first tick, so the thrust lands on tick 20 of 40, once only,
        // because the check is an equality.
        if (this.attackTick == HIT_TICK && this.mob.distanceTo(this.target) <= REACH) {
            this.mob.doHurtTarget(this.target);
        }
    }

    @Override
    public void stop() {
        // The id is cleared only while it is still IMPALE, so a stun id set meanwhile stays in
        // place.
        if (this.mob.getAnimationId() == this.mob.IMPALE) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
        }
        // The cooldown restarts on every stop, including an impale cut short by a stun or a lost
        // target.
        this.mob.impaleCooldown = this.mob.IMPALE_COOLDOWN;
        this.target = null;
    }
}
