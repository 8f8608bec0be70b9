// Stand-in for Minecraft's RandomLookAroundGoal: now and then looks in a random direction for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        double angle = Math.PI * 2 * mob.getRandom().nextDouble();
        relX = Math.cos(angle);
        relZ = Math.sin(angle);
        lookTime = 20 + mob.getRandom().nextInt(20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
        mob.getLookControl().setLookAt(mob.getX() + relX, mob.getEyeY(), mob.getZ() + relZ, 10.0F, 40.0F);
    }
}
