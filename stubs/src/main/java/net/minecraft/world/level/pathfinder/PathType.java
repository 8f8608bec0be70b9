// Stand-in for Minecraft's PathType: the kinds of ground a path may cross, as this mod names them.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    BLOCKED, OPEN, WALKABLE, WATER, LAVA, DANGER_FIRE, DAMAGE_FIRE, POWDER_SNOW, DANGER_POWDER_SNOW, UNPASSABLE_RAIL
}
