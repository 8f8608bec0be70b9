/*
 * Constants for experience-reward tiers, from none (0) up to boss (150), each roughly double the
 * one below.
 */
package com.jalvenor.mythsandlegends.api.mob;

public interface IEnemyReward {
    int XP_REWARD_NONE        = 0;
    int XP_REWARD_EXTRA_SMALL = 4;
    int XP_REWARD_SMALL       = 9;
    int XP_REWARD_MEDIUM      = 18;
    int XP_REWARD_LARGE       = 37;
    int XP_REWARD_MINI_BOSS   = 75;
    int XP_REWARD_BOSS        = 150;
}
