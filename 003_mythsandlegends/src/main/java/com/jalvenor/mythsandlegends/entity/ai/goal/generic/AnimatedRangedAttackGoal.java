package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;

/**
 * Bow attack that also marks the mob's animation id as ranged (2) while it runs, which the mob's
 * attackPredicate reads to play its ranged animation.
 */
public class AnimatedRangedAttackGoal<T extends MLEntity & RangedAttackMob> extends RangedBowAttackGoal<T> {
    private final MLEntity mob;

    public AnimatedRangedAttackGoal(T pMob, double pSpeedModifier, int pAttackIntervalMin, float pAttackRadius) {
        super(pMob, pSpeedModifier, pAttackIntervalMin, pAttackRadius);
        this.mob = pMob;
        // Claiming MOVE and LOOK keeps the chase goal, which needs both, from running beside it.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public void start() {
        super.start();
        // Set after the parent start. While it holds, the melee, combo and chase goals cannot
        // start, since each needs id 0.
        this.mob.setAnimationId(IAnimatedMob.RANGED);
    }

    @Override
    public void stop() {
        // The id is reset after the parent stop, so any attack goal may start once this one ends.
        super.stop();
        this.mob.setAnimationId(IAnimatedMob.NONE);
    }
}
