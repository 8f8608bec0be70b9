// Stand-in for Minecraft's PanicGoal: runs to a random spot nearby after being hurt or while burning.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    /** Hurt by a mob in the last 100 ticks, or on fire. */
    protected boolean shouldPanic() {
        // Unlike Minecraft's, this ignores freezing and never seeks water while burning.
        return mob.getLastHurtByMob() != null && mob.tickCount - mob.getLastHurtByMobTimestamp() < 100 || mob.isOnFire();
    }

    @Override
    public boolean m_8036_() {
        return shouldPanic();
    }

    @Override
    public boolean m_8045_() {
        return !mob.getNavigation().isDone();
    }

    /** Runs up to 5 blocks away on each horizontal axis. */
    @Override
    public void m_8056_() {
        mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(11) - 5, mob.getY(),
                mob.getZ() + mob.getRandom().nextInt(11) - 5, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.getNavigation().stop();
    }
}
