// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Extends Goal directly, unlike Minecraft, where it is a RandomStrollGoal.
 */
public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.getTarget() == null && mob.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void m_8056_() {
        mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(21) - 10, mob.getY(),
                mob.getZ() + mob.getRandom().nextInt(21) - 10, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.getNavigation().stop();
    }
}
