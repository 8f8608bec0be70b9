/*
 * Attack-id contract; goals compare ids to keep their attacks exclusive.
 */
package com.jalvenor.mythsandlegends.entity.goal.generic;

public interface AnimatedMob {
    int NONE = 0;
    int MELEE = 1;

    void setAttackId(int id);
    int getAttackId();
}
