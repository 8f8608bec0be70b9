/*
 * Runs the candle keeper's close-range wax burst. It can begin only when the mob is idle
 * (animation id 0), off cooldown, and its target is within 5 blocks. start sets the AOE animation,
 * then tick, run every game tick, plays the sound on tick 1, hits nearby living entities on tick
 * 20 and ends on tick 30. stop clears the animation and sets explodeCooldown to 300, which also
 * makes canContinueToUse fail.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.candle_keeper;

import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WaxExplosionGoal extends Goal {
    private final CandleKeeperEntity mob;
    private LivingEntity target;
    private int attackTick;
    /**
     * Sets both how far the hit box reaches on each side of the mob's bounding box and the radius
     * of the flame shell.
     */
    float explosionRadius = 10;

    public WaxExplosionGoal(CandleKeeperEntity candleKeeper) {
        this.mob = candleKeeper;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The target is stored here so that canContinueToUse keeps checking the same entity.
        this.target = mob.getTarget();
        return target != null
                && target.isAlive()
                && mob.getAnimationId() == 0
                && mob.isAlive()
                && mob.explodeCooldown == 0
                && mob.distanceTo(target) < 5;
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive() && mob.explodeCooldown == 0;
    }

    @Override
    public void start() {
        mob.setAnimationId(mob.AOE);
        attackTick = 0;
    }

    @Override
    public void stop() {
        mob.setAnimationId(0);
        attackTick = 0;
        mob.explodeCooldown = 300;
    }

    @Override
    public void tick() {
        attackTick++;

        if(attackTick == 1) mob.playSound(MLSounds.CANDLE_KEEPER_EXPLOSION.value());

        // Wax burst
        if (attackTick == 20) {
            performExplosion();
        }

        if (attackTick == 30) {
            // Setting explodeCooldown to 300 here makes canContinueToUse return false, so the goal
            // ends.
            stop();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    private void performExplosion() {
        Level level = mob.level();
        if (level.isClientSide) return;

        List<LivingEntity> nearby = level.getEntitiesOfClass(
                LivingEntity.class,
                mob.getBoundingBox().inflate(explosionRadius)
        );

        for (LivingEntity e : nearby) {
            // The inflated box contains the mob itself, so it is skipped.
            if (e != mob) {
                e.hurt(level.damageSources().mobAttack(mob), 10.0f);

                // The push is horizontal and away from the mob with a fixed 0.3 lift. For example,
                // a target 3 blocks east gets (0.8, 0.3, 0).
                Vec3 knockback = e.position().subtract(mob.position()).normalize().scale(0.8);
                e.push(knockback.x, 0.3, knockback.z);
            }
        }

        if (level instanceof ServerLevel server) {
            createParticleSphere(server, mob.position(), explosionRadius, 200);
        }
    }

    private void createParticleSphere(ServerLevel level, Vec3 center, double radius, int points) {
        for (int i = 0; i < points; i++) {
            // Angles are random, so each point lies on the sphere's surface.
            double theta = Math.random() * 2 * Math.PI;
            double phi = Math.random() * Math.PI;
            double x = center.x + radius * Math.sin(phi) * Math.cos(theta);
            double y = center.y + radius * Math.cos(phi);
            double z = center.z + radius * Math.sin(phi) * Math.sin(theta);
            level.sendParticles(ParticleTypes.FLAME, x, y, z, 35, 0, 0, 0, 0);
        }
    }
}
