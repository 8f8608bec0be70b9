/*
 * Bow-style ranged goal that also marks the mob's attack id and drives a triggered "ranged"
 * animation on "attackController" while it runs.
 */
package com.jalvenor.mythsandlegends.entity.goal.generic;

import com.jalvenor.mythsandlegends.entity.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class AnimatedRangedAttackGoal<T extends MLEntity & RangedAttackMob> extends RangedBowAttackGoal<T> {
    MLEntity mob;

    public AnimatedRangedAttackGoal(T pMob, double speedModifier, int attackIntervalMin, float attackRadius) {
        super(pMob, speedModifier, attackIntervalMin, attackRadius);
        this.mob = pMob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Flag.LOOK));
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // 2 marks a ranged attack
        this.mob.setAttackId(2);
        this.mob.triggerAnim("attackController", "ranged");
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // Resetting to NONE lets AnimatedMeleeAttackGoal start again, since that goal requires
        // this id.
        this.mob.setAttackId(AnimatedMob.NONE);
        this.mob.stopTriggeredAnimation("attackController", "ranged");
    }
}
