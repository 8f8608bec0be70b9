/*
 * Shared experience reward amounts, from none up to boss, that enemy classes can use as constants.
 */
package com.jalvenor.mythsandlegends.entity.enemy;

public interface IEnemy
{
	int XP_REWARD_NONE = 0;
	int XP_REWARD_EXTRA_SMALL = 4;
	int XP_REWARD_SMALL = 9;
	int XP_REWARD_MEDIUM = 18; 
	int XP_REWARD_LARGE = 37;
	int XP_REWARD_MINI_BOSS = 75;
	int XP_REWARD_BOSS = 150;
}
