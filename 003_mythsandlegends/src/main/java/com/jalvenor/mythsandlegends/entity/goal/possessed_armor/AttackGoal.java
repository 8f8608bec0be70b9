/*
 * Wraps the vanilla melee goal so the entity's synced attacking flag tracks whether the goal is
 * active.
 */
package com.jalvenor.mythsandlegends.entity.goal.possessed_armor;

import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * The older possessed armor's melee attack; its attacking flag is up while the goal runs.
 */
public class AttackGoal extends MeleeAttackGoal {
    private final PossessedArmorEntity entity;

    public AttackGoal(PossessedArmorEntity pEntity, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(pEntity, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
        this.entity = pEntity;
    }

    @Override
    public void start() {
        super.start();
        // Raised after the base goal has begun chasing.
        this.entity.setAttacking(true);
    }

    @Override
    public void stop() {
        super.stop();
        // Cleared on every stop, including when the target is lost.
        this.entity.setAttacking(false);
    }
}
