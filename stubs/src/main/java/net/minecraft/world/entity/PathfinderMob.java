// Stand-in for Minecraft's PathfinderMob: a mob that walks to places.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** The stand-in sets no home area, so every spot is within it. */
    public boolean isWithinRestriction(BlockPos pos) {
        return true;
    }

    /** How much the mob likes to walk to the spot; all spots are alike by default. */
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        return 0.0F;
    }
}
