package com.jalvenor.mythsandlegends.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;

/**
 * Ground navigation of every MLEntity. It stays a GroundPathNavigation, so door breaking and
 * GoalUtils.hasGroundPathNavigation keep working for the mobs that use them (DraugrEntity). The
 * rail malus that MLEntity zeroes is read by this navigation's path finder.
 */
public class GroundNavigator extends GroundPathNavigation {

    public GroundNavigator(Mob pMob, Level pLevel) {
        // Adds nothing of its own; all path finding is GroundPathNavigation's.
        super(pMob, pLevel);
    }
}
