// Stand-in for Minecraft's RestrictSunGoal: runs by day; the stand-in's straight-line navigation has no sunlit spots to avoid, so it holds no flags and does nothing more.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RestrictSunGoal extends Goal {
    private final PathfinderMob mob;

    public RestrictSunGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        // This ignores helmets, unlike Minecraft's.
        return mob.level().isDay();
    }
}
