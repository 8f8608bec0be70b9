/*
 * Restricts NearestAttackableTargetGoal to an awake gargoyle. m_8036_ and m_8045_ test isAwake
 * first, so the superclass search is skipped entirely while asleep, and m_8041_ resets isAwake to
 * false.
 */
package com.jalvenor.mythsandlegends.entity.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class ConditionalNearestAttackableTargetGoal extends NearestAttackableTargetGoal {
    private final GargoyleEntity mob;

    public ConditionalNearestAttackableTargetGoal(Mob pMob, Class pTargetType, boolean pMustSee) {
        super(pMob, pTargetType, pMustSee);
        // pTargetType goes to the superclass as a raw Class, and this cast needs pMob to be a
        // GargoyleEntity.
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
