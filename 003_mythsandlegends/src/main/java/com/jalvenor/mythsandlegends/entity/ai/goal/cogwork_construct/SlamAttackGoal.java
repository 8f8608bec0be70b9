/*
 * Runs a 125-tick ground slam when a target is within 4 blocks, striking nearby entities at three
 * fixed ticks. It shares mob.summonCooldown with the summon goal. canUse and canContinueToUse both
 * need that cooldown at or below zero, and stop sets it, so using one ability delays the other.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class SlamAttackGoal extends Goal {
    private final CogworkConstructEntity mob;
    LivingEntity target;
    private int attackTick;
    private final int ATTACK_DURATION = 125;

    public SlamAttackGoal(CogworkConstructEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP,  Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = mob.getTarget();
        // Roughly a 15% chance per check once every other condition holds; requiring animation id
        // 0 keeps it from starting over another attack's animation.
        return this.target != null && mob.getAnimationId() == 0 && mob.getRandom().nextFloat() <= 0.15f &&
                mob.distanceTo(target) <= 4 && !mob.isDeadOrDying() && mob.onGround()
                && !mob.isInLava() && !mob.isInWaterOrBubble() && mob.isFullyActive()
                && mob.summonCooldown <= 0;
    }


    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive() && mob.summonCooldown <= 0;
    }

    @Override
    public void start() {
        mob.setAnimationId(mob.SLAM_ATTACK);
        mob.getNavigation().stop();
        attackTick = 0;
    }

    @Override
    public void tick() {
        attackTick++;
        // Ticks past ATTACK_DURATION do nothing until the goal is ended.
        if (target == null || attackTick > ATTACK_DURATION) return;
        // Three impacts, 45 ticks apart, each one damaging and launching nearby entities, sending
        // entity event 69 to clients and playing the slam sound.
        if (attackTick == 30 || attackTick == 75 || attackTick == 120) {
            MLEntityHelper.damageAndLaunchNearbyEntities(mob, 5f, 0.7, 0.0, 6);
            mob.level().broadcastEntityEvent(mob, (byte) 69); // particle 1
            mob.level().playSound(null, mob.blockPosition(), MLSounds.COGWORK_CONSTRUCT_SLAM_ATTACK.value(), SoundSource.HOSTILE);
        }
        if (attackTick >= ATTACK_DURATION) {
            // stop sets summonCooldown, and while that is above zero canContinueToUse is false, so
            // the goal selector ends the goal and calls stop again.
            stop();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void stop() {
        mob.setAnimationId(0);
        target = null;
        mob.getNavigation().recomputePath();
        attackTick = 0;
        mob.summonCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
    }
}
