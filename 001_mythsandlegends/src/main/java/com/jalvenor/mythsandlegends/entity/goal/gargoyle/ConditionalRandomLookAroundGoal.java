/*
 * Lets RandomLookAroundGoal run only while the gargoyle's isAwake flag is set: m_8036_ and m_8045_
 * test the flag before the superclass, and m_8041_ clears it.
 */
package com.jalvenor.mythsandlegends.entity.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

public class ConditionalRandomLookAroundGoal extends RandomLookAroundGoal {

    private final GargoyleEntity mob;
    public ConditionalRandomLookAroundGoal(Mob pMob) {
        super(pMob);
        // Throws ClassCastException if pMob is not a GargoyleEntity.
        this.mob = (GargoyleEntity) pMob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.isAwake && super.m_8036_();
    }

    @Override
    public void m_8041_() {
        this.mob.setAwake(false);
        super.m_8041_();
    }

    @Override
    public boolean m_8045_() {
        return this.mob.isAwake && super.m_8045_();
    }
}
