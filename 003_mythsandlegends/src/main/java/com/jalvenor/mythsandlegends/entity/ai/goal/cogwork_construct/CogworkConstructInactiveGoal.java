package com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct;

import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Holds the construct still while it is dormant or activating. The activation itself is counted in
 * the entity's tick.
 */
public class CogworkConstructInactiveGoal extends Goal {
    private final CogworkConstructEntity mob;

    public CogworkConstructInactiveGoal(CogworkConstructEntity pMob) {
        this.mob = pMob;
        // Holding MOVE, JUMP and LOOK keeps the ram, stroll and look goals from running; the ram
        // does not check activity itself.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Runs through dormancy and activation alike, ending only once the construct is fully
        // active.
        return !this.mob.isFullyActive();
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void start() {
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Needed so that tick() runs on every tick and not every other.
        return true;
    }

    @Override
    public void tick() {
        // Stopping on every tick cancels any path set while the construct is inactive.
        this.mob.getNavigation().stop();
    }
}
