/*
 * Puts the gargoyle into a dormant state for as long as it is daytime and the block at its feet
 * can see the sky, and wakes it when either condition fails.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

public class AwakeStateGoal extends Goal {

    private final GargoyleEntity mob;

    public AwakeStateGoal(GargoyleEntity mob) {
        this.mob = mob;
        // Claiming movement, jumping and looking blocks other goals that need those controls while
        // the gargoyle is dormant.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public void start() {
        // Dropping the target and stopping navigation halts any chase the moment it goes dormant.
        this.mob.setTarget(null);
        this.mob.getNavigation().stop();
        this.mob.setAwake(false);
        this.mob.playSound(MLSounds.RUPTURE_BURST.value());

    }

    @Override
    public boolean canUse() {
        BlockPos blockPos = new BlockPos.MutableBlockPos(this.mob.getX(), this.mob.getY(), this.mob.getZ());
        return this.mob.level().isDay() && this.mob.level().canSeeSky(blockPos);
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void stop() {
        this.mob.setAwake(true);
        this.mob.playSound(MLSounds.RUPTURE_BURST.value());
        this.mob.level().broadcastEntityEvent(this.mob, (byte) 70);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
