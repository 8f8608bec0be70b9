package com.jalvenor.mythsandlegends.api.mob;

/**
 * Implementers store one of these ids; 4 through 8 are not defined here.
 */
public interface IAnimatedMob {
    int NONE = 0;
    int MELEE = 1;
    int RANGED = 2;
    /** Combo melee attack. */
    int MELEE_COMBO = 3;
    /** Blocking state. */
    int BLOCKING = 9;
    /** Stunned state. */
    int STUNNED = 10;
    void setAnimationId(int id);
    int getAnimationId();
}
