/*
 * Makes the imp charge its target and strike on contact. start points the move control at the
 * target's eyes and raises the imp's attacking flag. tick hits when the boxes touch and then
 * clears that flag, which fails canContinueToUse so stop runs. FireballAttackGoal holds fire while
 * the flag is set.
 */
package com.jalvenor.mythsandlegends.entity.goal.imp;

import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class AttackGoal extends Goal {
    private final ImpEntity imp;

    public AttackGoal(ImpEntity imp) {
        this.imp = imp;
    }

    @Override
    public boolean canUse() {
        LivingEntity livingEntity = this.imp.getTarget();
        return livingEntity != null
                && livingEntity.isAlive()
                && !this.imp.getMoveControl().hasWanted()
                && this.imp.getRandom().nextInt(reducedTickDelay(7)) == 0
                && this.imp.distanceToSqr(livingEntity) > 3.0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.imp.getMoveControl().hasWanted()
                && this.imp.getAttacking()
                && this.imp.getTarget() != null
                && this.imp.getTarget().isAlive();
    }

    @Override
    public void start() {
        LivingEntity livingentity = this.imp.getTarget();
        if (livingentity != null) {
            Vec3 vec3 = livingentity.getEyePosition();
            this.imp.getMoveControl().setWantedPosition(vec3.x, vec3.y, vec3.z, 1.0);
            this.imp.setAttacking(true);
            this.imp.playSound(SoundEvents.VEX_CHARGE, 1.0F, 0.6F);
        }
    }

    @Override
    public void stop() {
        this.imp.setAttacking(false);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity livingEntity = this.imp.getTarget();
        if (livingEntity != null) {
            if (this.imp.getBoundingBox().intersects(livingEntity.getBoundingBox())) {
                this.imp.doHurtTarget(livingEntity);

                // Apply wither effect to the target
                livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0));

                this.imp.setAttacking(false);
            } else {
                double distance = this.imp.distanceToSqr(livingEntity);
                // Inside 3 blocks (9 squared) the aim follows the target's current eyes at speed
                // 1.1. Farther out, the imp keeps the position taken in start.
                if (distance < 9.0) {
                    Vec3 vec3 = livingEntity.getEyePosition();
                    this.imp.getMoveControl().setWantedPosition(vec3.x, vec3.y, vec3.z, 1.1);
                }
            }
        }
    }
}
