// Stand-in for Minecraft's FleeSunGoal: a mob burning under open sky by day runs for the nearest shade it finds.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class FleeSunGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private BlockPos shelter;

    public FleeSunGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft's also does not flee when the mob wears a helmet; this does not check.
        if (mob.getTarget() != null || !mob.level().isDay() || !mob.isOnFire() || !mob.level().canSeeSky(mob.blockPosition())) {
            return false;
        }
        shelter = findShelter();
        return shelter != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void m_8056_() {
        mob.getNavigation().moveTo(shelter.getX() + 0.5, shelter.getY(), shelter.getZ() + 0.5, speedModifier);
    }

    /** Ten random tries within 10 blocks across and 3 up or down for a free spot out of the sky. */
    private BlockPos findShelter() {
        BlockPos origin = mob.blockPosition();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = origin.offset(mob.getRandom().nextInt(20) - 10, mob.getRandom().nextInt(6) - 3, mob.getRandom().nextInt(20) - 10);
            if (!mob.level().canSeeSky(pos) && mob.level().getBlockState(pos).isAir()) {
                return pos;
            }
        }
        return null;
    }
}
