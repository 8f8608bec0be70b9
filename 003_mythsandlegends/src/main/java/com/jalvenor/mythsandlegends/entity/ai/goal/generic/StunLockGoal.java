package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.api.boss.IBoss;
import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Holds a stunned boss still for as long as its stun ticks last. It plays the stun animation (id
 * 10) and the boss's stun sound, and clears the stun when it ends. The stun itself is set by
 * MLEntityHelper.tryApplyStun and counted down by the boss.
 */
public class StunLockGoal extends Goal {
    private final MLEntity mob;
    private final IBoss boss;

    public <T extends MLEntity & IBoss> StunLockGoal(T pMob) {
        this.mob = pMob;
        this.boss = pMob;
        // Holding MOVE, JUMP and LOOK keeps the chase, attack and look goals from running during
        // the stun.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Needs both the stunned flag and remaining ticks, so the goal ends when the boss counts
        // the ticks down to 0.
        return this.boss.isStunned() && this.boss.getStunTicks() > 0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void start() {
        // Replacing the id ends any running attack goal, since each continues only while the id is
        // its own.
        this.mob.setAnimationId(IAnimatedMob.STUNNED);
        this.mob.getNavigation().stop();
        SoundEvent stunSound = this.boss.getStunSound();
        // A boss without a stun sound returns null.
        if (stunSound != null) {
            this.mob.playSound(stunSound, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Stopping on every tick keeps the boss in place for the whole stun.
        this.mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        // Clearing the flag here is what ends the stun on the boss's side. The id is reset only if
        // it is still STUNNED.
        this.boss.setStunned(false);
        if (this.mob.getAnimationId() == IAnimatedMob.STUNNED) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
        }
    }
}
