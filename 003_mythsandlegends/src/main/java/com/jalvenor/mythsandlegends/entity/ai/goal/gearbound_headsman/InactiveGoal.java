package com.jalvenor.mythsandlegends.entity.ai.goal.gearbound_headsman;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Holds the headsman still while it is dormant, activating or deactivating. The waking and the
 * sleeping themselves are counted in the entity's tick.
 */
public class InactiveGoal extends Goal {
    private final GearboundHeadsmanEntity mob;

    public InactiveGoal(GearboundHeadsmanEntity pMob) {
        this.mob = pMob;
        // Holding MOVE, JUMP and LOOK keeps the spin, melee, chase and look goals from running.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Held while inactive, and also while either counter runs. An active headsman stays still
        // until activation and deactivation ticks are both 0.
        return !this.mob.isActive() || this.mob.getActivationTicks() > 0 || this.mob.deactivationTicks > 0;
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
        this.mob.getNavigation().stop();
    }
}
