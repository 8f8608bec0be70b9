// Stand-in for Minecraft's RandomSwimmingGoal: a random stroll taken only while in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Override
    public boolean m_8036_() {
        return mob.level().getFluidState(mob.blockPosition()).is(FluidTags.WATER) && super.m_8036_();
    }
}
