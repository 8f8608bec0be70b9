/*
 * Makes the construct fire three coglings at its target over a 60-tick animation while in boss
 * phase 2. canUse rolls a 13% chance on each check once the construct is grounded, idle (animation
 * id 0), fully active and off summonCooldown. tick keeps it still and facing the target and
 * launches coglings at ticks 20, 35 and 50. It then calls stop, which sets summonCooldown and so
 * ends the goal through canContinueToUse.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SummonCoglingsGoal extends Goal {
    CogworkConstructEntity mob;
    LivingEntity target;
    private int COGLING_TO_SPAWN = 3;
    private int ATTACK_DURATION = 60;
    private int summonTick;

    public SummonCoglingsGoal(CogworkConstructEntity pMob) {
        mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public void start() {
        mob.setAnimationId(mob.SUMMON_ATTACK);
        summonTick = 0;
    }

    public boolean canUse() {
        target = mob.getTarget();
        return target != null && mob.getAnimationId() == 0 &&
                target.isAlive() && mob.onGround() && !mob.isInLava() &&
                !mob.isDeadOrDying() && mob.summonCooldown <= 0
                && mob.getBossPhase() == 2 && mob.isFullyActive()
                && mob.getRandom().nextFloat() <= 0.13f;
    }
    @Override
    public boolean canContinueToUse() {
        // A stun or a positive summonCooldown ends the summon early, so any launches not yet made
        // are skipped.
        return mob.summonCooldown <= 0 && target != null && mob.isAlive() && !mob.isStunned();
    }

    @Override
    public void stop() {
        mob.getNavigation().recomputePath();
        mob.setAnimationId(0);
        target = null;
        summonTick = 0;
        mob.summonCooldown = DefaultMobAttributes.COGWORK_ABILITY_COOLDOWN + 100;
    }

    @Override
    public void tick() {
        summonTick++;
        if (target != null) {
            mob.getLookControl().setLookAt(target, 30f, 30f);
            mob.getNavigation().stop();
            if (summonTick == 20 || summonTick ==  35 || summonTick == 50) {
                launchCogling(target);
            }
        }
        if (summonTick >= ATTACK_DURATION) {
            stop();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    private void launchCogling(LivingEntity target) {
        CoglingEntity cogling = MLEntities.COGLING.get().create(mob.level());
        // create can return null, and the launch is then skipped without sound or particles.
        if (cogling == null) return;

        mob.triggerAnim("moveController", "summon");
        mob.playSound(SoundEvents.DISPENSER_LAUNCH, 2.0f, 0.8F);

        // The spawn point is 2 blocks above the feet and offset 1.5 blocks using the look angle's
        // X and negated Z.
        Vec3 spawnPos = mob.position()
                .add(mob.getLookAngle().x * 1.5, 2, -mob.getLookAngle().z * 1.5);

        ((ServerLevel) mob.level()).sendParticles(
                ParticleTypes.SMOKE, spawnPos.x, spawnPos.y, spawnPos.z,
                10, 0.2, 0.2, 0.2, 0.01);

        // Each cogling is placed with a random yaw between 0 and 360.
        cogling.moveTo(spawnPos.x, spawnPos.y, spawnPos.z,
                mob.getRandom().nextFloat() * 360F, 0.0F);

        // Aim is the unit vector toward the target plus uniform jitter in [-0.125, 0.125) on each
        // horizontal axis, from spread 0.25; vertical speed is a fixed 0.6 in place of the
        // direction's Y.
        Vec3 direction = target.position().subtract(spawnPos).normalize();
        double upwardVelocity = 0.6;
        double spread = 0.25;

        double vx = direction.x + (mob.getRandom().nextDouble() - 0.5) * spread;
        double vy = upwardVelocity;
        double vz = direction.z + (mob.getRandom().nextDouble() - 0.5) * spread;

        cogling.setDeltaMovement(vx, vy, vz);

        // The cogling receives the construct's target before it is added to the world.
        cogling.setTarget(target);
        cogling.setSpawnTicks(60);
        mob.level().addFreshEntity(cogling);
    }
}
