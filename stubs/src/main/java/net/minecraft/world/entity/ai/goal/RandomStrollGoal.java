// Stand-in for Minecraft's RandomStrollGoal: with no target, now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected final int interval;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    /** On average once in every interval checks. */
    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.getTarget() == null && mob.getRandom().nextInt(reducedTickDelay(interval)) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void m_8056_() {
        Vec3 pos = getPosition();
        mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.getNavigation().stop();
    }

    /** A spot up to 10 blocks away on each horizontal axis. */
    protected Vec3 getPosition() {
        // This keeps the mob's height, whereas Minecraft's may pick a spot up to 7 blocks higher
        // or lower.
        return new Vec3(mob.getX() + mob.getRandom().nextInt(21) - 10, mob.getY(), mob.getZ() + mob.getRandom().nextInt(21) - 10);
    }
}
