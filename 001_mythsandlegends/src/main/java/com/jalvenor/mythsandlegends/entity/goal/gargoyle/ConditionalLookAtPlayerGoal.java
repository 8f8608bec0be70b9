/*
 * Gates LookAtPlayerGoal on the gargoyle's isAwake flag. m_8036_ and m_8045_ return false while
 * the flag is clear and otherwise defer to the superclass, and m_8041_ clears the flag, so ending
 * this goal puts the gargoyle back to sleep.
 */
package com.jalvenor.mythsandlegends.entity.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;

public class ConditionalLookAtPlayerGoal extends LookAtPlayerGoal {
    private final GargoyleEntity mob;

    public ConditionalLookAtPlayerGoal(Mob pMob, Class<? extends LivingEntity> pLookAtType, float pLookDistance) {
        super(pMob, pLookAtType, pLookDistance);
        // The cast throws ClassCastException unless pMob is a GargoyleEntity.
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
