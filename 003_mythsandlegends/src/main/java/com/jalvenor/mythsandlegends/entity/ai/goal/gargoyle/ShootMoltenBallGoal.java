/*
 * Runs a timed volley attack for variant 1 gargoyles. It starts only while the mob is idle at
 * animation id 0, off ranged cooldown and within 20 blocks of a living target. Start plays
 * animation 2, tick counts up, fires eight molten rocks on tick 15 and calls stop on tick 25. Stop
 * restores animation 0 and sets the cooldown, and a nonzero cooldown makes canContinueToUse fail.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.projectile.MoltenRockEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ShootMoltenBallGoal extends Goal {

    private final GargoyleEntity mob;
    private LivingEntity target;
    private int attackTick;
    /**
     * Tick at which the volley ends; it stays above 15 so the shot happens first.
     */
    private int ATTACK_DURATION = 25;

    public ShootMoltenBallGoal(GargoyleEntity pMob) {
        this.mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getTarget();
        return this.target != null
                && this.mob.getAnimationId() == 0
                && this.target.isAlive()
                && this.mob.rangedCooldown == 0
                && this.mob.getVariant() == 1
                && this.mob.distanceTo(this.target) < 20f;
    }

    @Override
    public boolean canContinueToUse() {
        return this.target != null
                && this.target.isAlive()
                && this.mob.rangedCooldown == 0;
    }

    @Override
    public void start() {
        this.mob.setAnimationId(2);
        this.attackTick = 0;
    }

    @Override
    public void stop() {
        this.mob.setAnimationId(0);
        this.mob.rangedCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
        this.attackTick = 0;
        this.target = null;
    }

    @Override
    public void tick() {
        this.attackTick++;
        if (this.target == null || !this.target.isAlive()) {
            return;
        }

        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        // Ataca no frame 15
        if (this.attackTick == 15) {
            performRangedAttack();
        }

        if (this.attackTick == ATTACK_DURATION) {
            this.stop();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    private void performRangedAttack() {
        Level level = this.mob.level();
        Vec3 targetPos = this.target.position();

        int projectiles = 8;
        for (int i = 0; i < projectiles; i++) {
            MoltenRockEntity projectile = new MoltenRockEntity(MLEntities.MOLTEN_BALL.get(), level, this.mob);

            projectile.setPos(
                    this.mob.getX(),
                    this.mob.getEyeY() + 0.3,
                    this.mob.getZ()
            );

            // el primer proyectil va directo, el resto con dispersión
            double targetX = targetPos.x + (i == 0 ? 0 : this.mob.getRandom().triangle(0, 4));
            // The vertical spread applies to every rock, including the first; triangle(0, 2)
            // returns values between -2 and 2 clustered near 0, and the horizontal triangle(0, 4)
            // between -4 and 4.
            double targetY = targetPos.y + this.mob.getRandom().triangle(0, 2);
            double targetZ = targetPos.z + (i == 0 ? 0 : this.mob.getRandom().triangle(0, 4));

            Vec3 dir = new Vec3(
                    targetX - this.mob.getX(),
                    targetY - this.mob.getEyeY() + 0.3,
                    targetZ - this.mob.getZ()
            ).normalize();

            // Launch speed varies per rock from 0.8 up to 1.0.
            float velocity = 0.8f + this.mob.getRandom().nextFloat() * 0.2f;

            // Adding 0.1 to the Y of the unit direction tilts each shot slightly upward, and
            // inaccuracy 4 adds further random scatter inside shoot.
            projectile.shoot(
                    dir.x,
                    dir.y + 0.1,
                    dir.z,
                    velocity,
                    4f // inaccuracy
            );

            level.addFreshEntity(projectile);

            // Played once per rock, so a volley gives eight sounds at pitches from 1.0 to 1.3.
            this.mob.playSound(MLSounds.IMP_SHOOT.value(), 1.0F,
                    1.0F + this.mob.getRandom().nextFloat() * 0.3F);
        }
    }
}
