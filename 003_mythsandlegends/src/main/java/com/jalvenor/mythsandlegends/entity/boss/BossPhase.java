/*
 * Integer constants for the three boss phases, numbered one to three.
 */
package com.jalvenor.mythsandlegends.entity.boss;

public interface BossPhase {
    int PHASE_1 = 1;
    int PHASE_2 = 2;
    int PHASE_3 = 3;
}
