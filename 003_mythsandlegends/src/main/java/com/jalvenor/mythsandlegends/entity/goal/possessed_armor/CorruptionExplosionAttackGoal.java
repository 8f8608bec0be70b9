/*
 * Gives the possessed armor a repeating area attack that damages and corrupts every other living
 * entity within attackRange. canUse waits for the shared cooldown to reach zero, for anything
 * living in the surrounding cube, and for the attacking flag to be clear. start fires at once and
 * sets the AoE flag, and tick fires again every 120 counts while that flag stays set. The goal
 * runs until the entity's attacking flag is raised, and stop clears the AoE flag.
 */
package com.jalvenor.mythsandlegends.entity.goal.possessed_armor;

import com.jalvenor.mythsandlegends.api.util.ParticleGenerator;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.registries.MLEffects;
import com.jalvenor.mythsandlegends.registries.MLSounds;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class CorruptionExplosionAttackGoal extends Goal {
    private final PossessedArmorEntity entity;
    private final double attackRange;
    /**
     * Counts down while the goal runs and while canUse is checked, and canUse needs it to be zero.
     */
    private int attackCooldown;

    public CorruptionExplosionAttackGoal(PossessedArmorEntity pEntity, double pAttackRange) {
        this.entity = pEntity;
        this.attackRange = pAttackRange;
        this.attackCooldown = 0;
    }

    @Override
    public boolean canUse() {
        // Counting down here too means the cooldown also drains while the goal is idle, so it can
        // be ready again soon after it stops.
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        List<LivingEntity> nearbyEntities = this.entity.level().getEntitiesOfClass(LivingEntity.class,
                new AABB(entity.getX() - attackRange, entity.getY() - attackRange, entity.getZ() - attackRange,
                        entity.getX() + attackRange, entity.getY() + attackRange, entity.getZ() + attackRange));
        return !nearbyEntities.isEmpty() && attackCooldown == 0 && !entity.getAttacking();
    }

    @Override
    public boolean canContinueToUse() {
        return !entity.getAttacking();
    }

    @Override
    public void start() {
        performCorruptionExplosion();
        this.entity.setAoEAttack(true);
        this.attackCooldown = 120;
    }

    @Override
    public void tick() {
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (attackCooldown == 0 && this.entity.isAoEAttack()) {
            performCorruptionExplosion();
            this.attackCooldown = 120;
        }
    }

    @Override
    public void stop() {
        this.entity.getNavigation().stop();
        this.entity.setAoEAttack(false);
    }

    public void performCorruptionExplosion() {
        double x = this.entity.getX();
        double y = this.entity.getY();
        double z = this.entity.getZ();
        List<LivingEntity> targets = this.entity.level().getEntitiesOfClass(LivingEntity.class,
                new AABB(x - attackRange, y - attackRange, z - attackRange,
                        x + attackRange, y + attackRange, z + attackRange));

        for (LivingEntity target : targets) {
            // The box query covers a cube of side 2 × attackRange, and this check cuts it to a
            // sphere. With range 5, a mob at the cube's corner is about 8.66 away and is spared.
            if (target != this.entity && this.entity.distanceTo(target) <= this.attackRange) {
                target.hurt(this.entity.damageSources().mobAttack(this.entity), 10);
                // Corruption at amplifier 1 is level II and lasts 120 ticks.
                target.addEffect(new MobEffectInstance(MLEffects.CORRUPTION.getHolder().get(), 120, 1));
            }
        }
        ParticleGenerator.generateCorruptionExplosionParticles(this.entity);
        entity.playSound(SoundEvents.GENERIC_EXPLODE.get());
        // Volume 10 on a variable-range sound widens how far it is heard.
        entity.playSound(MLSounds.CORRUPTION.get(), 10.0F, 1.0F);
    }
}
