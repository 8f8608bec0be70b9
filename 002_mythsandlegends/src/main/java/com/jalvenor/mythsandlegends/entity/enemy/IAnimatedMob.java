/*
 * Lets a mob store one integer animation id: none, melee or ranged.
 */
package com.jalvenor.mythsandlegends.entity.enemy;

public interface IAnimatedMob
{
    int NONE = 0;
    int MELEE = 1;
    int RANGED = 2;

    void setAnimationId(int animationId);

    int getAnimationId();
}
