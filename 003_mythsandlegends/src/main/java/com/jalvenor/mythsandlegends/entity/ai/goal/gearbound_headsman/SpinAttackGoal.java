package com.jalvenor.mythsandlegends.entity.ai.goal.gearbound_headsman;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Once spinCooldown has run out and the target is within range, the headsman spins on the spot
 * (the "spin" animation of its attackController, id SPIN). Every HIT_INTERVAL ticks of the spin it
 * strikes everything around it within range, not only its target, and pushes each away. It then
 * waits out spinCooldown again.
 */
public class SpinAttackGoal extends Goal {
    /**
     * 30 ticks with a hit every 10 gives three hits, on ticks 10, 20 and 30.
     */
    private static final int ATTACK_DURATION = 30;
    private static final int HIT_INTERVAL = 10;
    /**
     * Set in stop(), and checked in canUse until the headsman counts it down.
     */
    private static final int SPIN_COOLDOWN = 250;

    private final GearboundHeadsmanEntity mob;
    private final float range;
    private final double knockback;
    private int attackTick;

    public SpinAttackGoal(GearboundHeadsmanEntity pMob, float pRange, double pKnockback) {
        this.mob = pMob;
        this.range = pRange;
        this.knockback = pKnockback;
        // Holding MOVE, JUMP and LOOK keeps the chase and melee goals from running during the spin.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // The spin needs animation id 0, so it never starts over another animation. It also needs
        // finished activation and the headsman on the ground.
        return target != null
                && target.isAlive()
                && this.mob.isActive()
                && this.mob.getActivationTicks() == 0
                && this.mob.getAnimationId() == 0
                && this.mob.spinCooldown <= 0
                && this.mob.onGround()
                && this.mob.distanceTo(target) <= this.range;
    }

    @Override
    public boolean canContinueToUse() {
        // The target is not checked again, so the spin runs its full length even if the target
        // dies. It ends early only if the headsman dies or deactivates.
        return this.attackTick < ATTACK_DURATION && this.mob.isAlive() && this.mob.isActive();
    }

    @Override
    public void start() {
        this.attackTick = 0;
        this.mob.setAnimationId(GearboundHeadsmanEntity.SPIN);
        this.mob.triggerAnim("attackController", "spin");
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Counting before the modulo puts the first hit on tick 10, not tick 0. The third lands on
        // tick 30, just before the goal ends.
        this.attackTick++;
        if (this.attackTick % HIT_INTERVAL == 0) {
            this.performSpinAttack();
        }
    }

    @Override
    public void stop() {
        // The spin animation loops, so it is stopped here.
        this.mob.stopTriggeredAnim("attackController", "spin");
        // Only the spin's own id is cleared, so an id set by another goal stays.
        if (this.mob.getAnimationId() == GearboundHeadsmanEntity.SPIN) {
            this.mob.setAnimationId(0);
        }
        // The cooldown is applied whether the spin finished or was cut short.
        this.mob.spinCooldown = SPIN_COOLDOWN;
    }

    private void performSpinAttack() {
        float damage = (float) this.mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // The area is the headsman's box grown by range on every side. Its corners reach farther
        // than range.
        for (LivingEntity entity : this.mob.level().getEntitiesOfClass(LivingEntity.class, this.mob.getBoundingBox().inflate(this.range),
                other -> other != this.mob && other.isAlive() && !this.mob.isAlliedTo(other))) {
            // Knockback applies only to entities the hit actually hurt.
            if (entity.hurt(this.mob.damageSources().mobAttack(this.mob), damage)) {
                // Pushed straight away from the headsman.
                entity.knockback(this.knockback, this.mob.getX() - entity.getX(), this.mob.getZ() - entity.getZ());
            }
        }
    }
}
