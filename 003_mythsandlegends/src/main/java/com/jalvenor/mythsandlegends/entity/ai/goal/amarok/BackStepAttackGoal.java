package com.jalvenor.mythsandlegends.entity.ai.goal.amarok;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;
import com.jalvenor.mythsandlegends.entity.projectile.FrostSpikeEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * The Amarok's ranged attack. It leaps back from a close target (animation BACKSTEP_JUMP), raises
 * frost spikes that hover around it (animation id 2, the BACKSTEP_ATTACK loop), then shoots them
 * all at the target and waits out rangedCooldown. The hovering spikes are kept in
 * floatingProjectiles until they fly.
 */
public class BackStepAttackGoal extends Goal {
    /**
     * Tick 10 ends the leap and raises the spikes, tick 30 shoots them, and tick 35 ends the goal.
     */
    private static final int JUMP_TICKS = 10;
    private static final int SHOOT_TICK = 30;
    private static final int ATTACK_DURATION = 35;
    private static final int SPIKES = 5;
    private static final float START_RANGE = 6.0F;

    private final AmarokEntity mob;
    private LivingEntity target;
    private int attackTick;

    public BackStepAttackGoal(AmarokEntity pMob) {
        this.mob = pMob;
        // Holding MOVE, JUMP and LOOK keeps the chase and melee goals from running during the leap
        // and the volley.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getTarget();
        // The attack starts only from the ground, within 6 blocks, with no other animation running
        // and the cooldown spent.
        return this.target != null
                && this.target.isAlive()
                && this.mob.getAnimationId() == 0
                && this.mob.rangedCooldown <= 0
                && this.mob.onGround()
                && this.mob.distanceTo(this.target) <= START_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        return this.target != null && this.target.isAlive() && this.attackTick < ATTACK_DURATION;
    }

    @Override
    public void start() {
        this.attackTick = 0;
        this.mob.setAnimationId(this.mob.BACKSTEP_JUMP);
        this.mob.getNavigation().stop();
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        // Leaps away from the target, a little upward.
        Vec3 away = this.mob.position().subtract(this.target.position()).multiply(1.0D, 0.0D, 1.0D);
        // When the two stand within 0.01 blocks horizontally there is no direction to leap in. The
        // leap is skipped, but the spikes still come.
        if (away.lengthSqr() > 1.0E-4D) {
            away = away.normalize();
            // For example, an offset of (3, 0, 4) normalises to (0.6, 0, 0.8), giving a velocity
            // of (0.72, 0.45, 0.96).
            this.mob.setDeltaMovement(away.x * 1.2D, 0.45D, away.z * 1.2D);
            // Marks the new velocity so it is sent to clients.
            this.mob.hasImpulse = true;
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.attackTick++;
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        if (this.attackTick == JUMP_TICKS) {
            // Id 2, not BACKSTEP_ATTACK, is what movementPredicate plays the BACKSTEP_ATTACK loop
            // for.
            this.mob.setAnimationId(IAnimatedMob.RANGED);
            this.raiseSpikes();
        } else if (this.attackTick == SHOOT_TICK) {
            this.shootSpikes();
        }
    }

    @Override
    public void stop() {
        // Spikes still hovering when the attack is cut short melt away.
        for (Entity spike : this.mob.floatingProjectiles) {
            spike.discard();
        }
        this.mob.floatingProjectiles.clear();
        int id = this.mob.getAnimationId();
        if (id == this.mob.BACKSTEP_JUMP || id == IAnimatedMob.RANGED) {
            this.mob.setAnimationId(0);
        }
        // The cooldown is reset on every stop, including a volley cut short by the target's death.
        this.mob.rangedCooldown = DefaultMobAttributes.AMAROK_RANGED_COOLDOWN;
        this.target = null;
    }

    /**
     * Places the spikes in an arc over the Amarok's back, held in the air until they are shot.
     */
    private void raiseSpikes() {
        for (int i = 0; i < SPIKES; i++) {
            // i - 2 runs from -2 to 2, so the five spikes sit at 30-degree steps from -60 to +60
            // degrees around yaw + 90.
            float angle = (float) Math.toRadians(this.mob.getYRot() + 90.0F + (i - (SPIKES - 1) / 2.0F) * 30.0F);
            FrostSpikeEntity spike = new FrostSpikeEntity(MLEntities.FROST_SPIKE.get(), this.mob.level(), this.mob);
            // Each spike is placed 1.5 blocks out from the Amarok's centre and half a block above
            // its head.
            spike.setPos(this.mob.getX() - Math.cos(angle) * 1.5D, this.mob.getY() + this.mob.getBbHeight() + 0.5D, this.mob.getZ() - Math.sin(angle) * 1.5D);
            spike.setNoGravity(true);
            this.mob.level().addFreshEntity(spike);
            this.mob.floatingProjectiles.add(spike);
        }
    }

    private void shootSpikes() {
        for (Entity spike : this.mob.floatingProjectiles) {
            // Spikes that died while hovering are skipped. The list is cleared either way, so stop
            // never discards spikes already in flight.
            if (spike instanceof FrostSpikeEntity frostSpike && spike.isAlive()) {
                Vec3 dir = this.target.getEyePosition().subtract(spike.position());
                frostSpike.setNoGravity(false);
                // The aim is raised by a tenth of the horizontal distance because gravity is back
                // on; at 10 blocks that is 1 block higher. Speed is 1.4 and spread 2.
                frostSpike.shoot(dir.x, dir.y + dir.horizontalDistance() * 0.1D, dir.z, 1.4F, 2.0F);
            }
        }
        this.mob.floatingProjectiles.clear();
    }
}
