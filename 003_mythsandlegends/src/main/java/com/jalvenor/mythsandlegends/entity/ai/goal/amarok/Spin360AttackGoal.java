/*
 * Runs the Amarok's spin as a vanilla Goal. canUse picks it when the Amarok is idle, on the
 * ground, off cooldown and within 3.5 blocks of a live target. start sets the SPIN animation and
 * stops navigation, tick counts attackTick and hits once on HIT_TICK, and stop clears the
 * animation and restarts the cooldown.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.amarok;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The Amarok spins on the spot (animation SPIN) and on tick 10 strikes every living thing around
 * it, not only its target, pushing each away. It then waits out spinCooldown.
 */
public class Spin360AttackGoal extends Goal {
    private static final int ATTACK_DURATION = 20;
    private static final int HIT_TICK = 10;
    private static final float SPIN_RANGE = 3.5F;

    private final AmarokEntity mob;
    private LivingEntity target;
    private int attackTick;

    public Spin360AttackGoal(AmarokEntity pMob) {
        this.mob = pMob;
        // Holding MOVE, JUMP and LOOK keeps the chase and melee goals from running during the spin.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getTarget();
        return this.target != null
                && this.target.isAlive()
                && this.mob.getAnimationId() == 0
                && this.mob.spinCooldown <= 0
                && this.mob.onGround()
                && this.mob.distanceTo(this.target) <= SPIN_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // The target is not checked here, so the spin plays its full 20 ticks even if the target
        // dies.
        return this.attackTick < ATTACK_DURATION && this.mob.isAlive();
    }

    @Override
    public void start() {
        this.attackTick = 0;
        this.mob.setAnimationId(this.mob.SPIN);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.attackTick++;
        if (this.attackTick == HIT_TICK) {
            this.performSpinAttack();
        }
    }

    @Override
    public void stop() {
        // Cleared only if it is still SPIN, so an id set by something else meanwhile is kept.
        if (this.mob.getAnimationId() == this.mob.SPIN) {
            this.mob.setAnimationId(0);
        }
        // Set on every stop, a cut-short spin included, so canUse waits again until spinCooldown
        // reaches 0.
        this.mob.spinCooldown = DefaultMobAttributes.AMAROK_SPIN_COOLDOWN;
        this.target = null;
    }

    private void performSpinAttack() {
        float damage = (float) this.mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // The area is the Amarok's box grown 3.5 blocks on every side, up and down too, so it
        // reaches farther than the 3.5-block distance canUse tested.
        for (LivingEntity entity : this.mob.level().getEntitiesOfClass(LivingEntity.class, this.mob.getBoundingBox().inflate(SPIN_RANGE),
                other -> other != this.mob && other.isAlive() && !this.mob.isAlliedTo(other))) {
            // Knockback follows only an accepted hit and pushes against the given vector: a target
            // 2 blocks east gets (-2, 0) and is pushed east.
            if (entity.hurt(this.mob.damageSources().mobAttack(this.mob), damage)) {
                // Pushed straight away from the Amarok.
                entity.knockback(1.0D, this.mob.getX() - entity.getX(), this.mob.getZ() - entity.getZ());
            }
        }
    }
}
