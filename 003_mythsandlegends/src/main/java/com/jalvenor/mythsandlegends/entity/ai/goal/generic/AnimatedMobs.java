package com.jalvenor.mythsandlegends.entity.ai.goal.generic;

import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import net.minecraft.world.entity.PathfinderMob;

/**
 * The melee and chase goals drive two mob bases: entity.enemy.MLEntity (the 1.21 mobs) and the
 * older entity.MLEntity (CondemnedEntity and the other 1.20 mobs). Both keep a synced animation
 * id, attack ticks and running flag under the same names, but share no type, so these read and
 * write them on either base.
 */
final class AnimatedMobs {

    private AnimatedMobs() {
    }

    static int getAnimationId(PathfinderMob pMob) {
        // The newer base is checked first. Anything else is cast to the older base, so a mob on
        // neither base throws ClassCastException.
        if (pMob instanceof MLEntity mob) {
            return mob.getAnimationId();
        }
        return ((com.jalvenor.mythsandlegends.entity.MLEntity) pMob).getAnimationId();
    }

    static void setAnimationId(PathfinderMob pMob, int pId) {
        if (pMob instanceof MLEntity mob) {
            mob.setAnimationId(pId);
        } else {
            ((com.jalvenor.mythsandlegends.entity.MLEntity) pMob).setAnimationId(pId);
        }
    }

    static void setAttackTicks(PathfinderMob pMob, int pTicks) {
        if (pMob instanceof MLEntity mob) {
            mob.setAttackTicks(pTicks);
        } else {
            ((com.jalvenor.mythsandlegends.entity.MLEntity) pMob).setAttackTicks(pTicks);
        }
    }

    /**
     * The chase goal raises this flag for as long as the chase lasts.
     */
    static void setRunning(PathfinderMob pMob, boolean pRunning) {
        if (pMob instanceof MLEntity mob) {
            mob.setRunning(pRunning);
        } else {
            ((com.jalvenor.mythsandlegends.entity.MLEntity) pMob).setRunning(pRunning);
        }
    }

    /**
     * The older base has no combo attack, so it never rolls for one.
     */
    static boolean shouldUseCombo(PathfinderMob pMob) {
        return pMob instanceof MLEntity mob && mob.shouldUseCombo();
    }
}
