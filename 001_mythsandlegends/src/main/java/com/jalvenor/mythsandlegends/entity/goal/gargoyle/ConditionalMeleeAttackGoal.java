/*
 * Applies the same isAwake gating to MeleeAttackGoal: m_8036_ and m_8045_ test the flag before the
 * superclass check, and m_8041_ sets it to false before the superclass cleanup.
 */
package com.jalvenor.mythsandlegends.entity.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class ConditionalMeleeAttackGoal extends MeleeAttackGoal {

    private final GargoyleEntity mob;

    public ConditionalMeleeAttackGoal(PathfinderMob pMob, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
        // pMob must be a GargoyleEntity or this cast throws ClassCastException.
        this.mob = (GargoyleEntity) pMob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.isAwake && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return this.mob.isAwake && super.m_8045_();
    }

    @Override
    public void m_8041_() {
        this.mob.setAwake(false);
        super.m_8041_();
    }
}
