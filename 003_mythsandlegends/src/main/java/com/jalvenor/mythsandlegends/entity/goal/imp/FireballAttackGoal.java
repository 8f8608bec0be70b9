/*
 * Lets the imp shoot small fireballs at its target on a countdown. tick counts the cooldown down.
 * While AttackGoal's attacking flag is clear, it keeps the imp looking at the target and fires
 * once the count reaches zero, then restarts the count at 100. The imp's shooting flag mirrors
 * whether a shot is ready.
 */
package com.jalvenor.mythsandlegends.entity.goal.imp;

import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;

public class FireballAttackGoal extends Goal {
    private final ImpEntity imp;
    /**
     * The cooldown is counted in calls to tick and is not reset by stop, so a shot that was nearly
     * ready stays nearly ready when the goal restarts. The first shot waits 20 calls.
     */
    private int ATTACK_COOLDOWN = 20;
    public FireballAttackGoal(ImpEntity pEntity) {
        this.imp = pEntity;
    }

    @Override
    public boolean canUse(){
        LivingEntity target = imp.getTarget();
        // Sets the shooting flag on every check, even when false is returned. tick then overwrites
        // it from the cooldown.
        imp.setShooting(true);
        return target != null && imp.canAttack(target);
    }

    @Override
    public void tick(){
        //decrease cooldown
        if (ATTACK_COOLDOWN > 0) {
            ATTACK_COOLDOWN--;
        }

        LivingEntity target = imp.getTarget();
        if (target != null) {
            if (!imp.getAttacking()) {
                imp.getLookControl().setLookAt(target, 10.0F, 10.0F);

                if (ATTACK_COOLDOWN <= 0) {
                    castFireball(target);
                    ATTACK_COOLDOWN = 100;
                }
            }
        }
        imp.setShooting(ATTACK_COOLDOWN <= 0);
    }

    @Override
    public void stop() {
        this.imp.setShooting(false);
    }

    void castFireball(LivingEntity pTarget) {
        if (imp.level().isClientSide) {
            return;
        }

        // Calculate direction vector based on the target's location
        double dirX = pTarget.getX() - imp.getX();
        double dirY = pTarget.getY(0.5) - imp.getY(0.5); // Adjust target's Y position based on its height
        double dirZ = pTarget.getZ() - imp.getZ();

        Vec3 pos = new Vec3(dirX, dirY, dirZ);
        SmallFireball fireball = new SmallFireball(imp.level(), this.imp, pos);
        fireball.setPos(imp.getX(), imp.getY(0.5), imp.getZ());
        imp.level().addFreshEntity(fireball);
        imp.playSound(SoundEvents.BLAZE_SHOOT, 1.0F, 1.0F);
    }
}
