/*
 * Enumerates attack kinds, each fixed at construction to a cooldown in ticks, from 40 up to 200,
 * which getCooldownTicks returns unchanged.
 */
package com.jalvenor.mythsandlegends.api.boss;

public enum BlackCharroAttackType {
    ATTACK_HORIZONTAL(40),
    ATTACK_VERTICAL(50),
    LUNGE_ATTACK(90),
    STAB_ATTACK(150),
    AMBUSH_ATTACK(200),
    SHADOW_HORSE_ATTACK(150),
    SUMMON_ATTACK(120);

    private final int cooldownTicks;

    BlackCharroAttackType(int cooldownTicks) {
        this.cooldownTicks = cooldownTicks;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }
}
