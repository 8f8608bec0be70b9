// Stand-in for Minecraft's LookAtPlayerGoal: now and then looks at the nearest entity of a kind for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected final Class<? extends LivingEntity> f_25517_;
    protected final float f_25513_;
    protected final float f_25516_;
    protected LivingEntity f_25514_;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.f_25512_ = mob;
        this.f_25517_ = lookAtType;
        this.f_25513_ = lookDistance;
        this.f_25516_ = probability;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    @Override
    public boolean m_8036_() {
        if (f_25512_.getRandom().nextFloat() >= f_25516_) {
            return false;
        }
        // Ignores the mob's own target, unlike Minecraft, which looks at that target whenever the
        // mob has one.
        f_25514_ = f_25512_.level().getEntitiesOfClass(f_25517_, f_25512_.getBoundingBox().inflate(f_25513_)).stream()
                .filter(e -> e != f_25512_)
                .min(Comparator.comparingDouble(f_25512_::distanceToSqr))
                .orElse(null);
        return f_25514_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25514_ != null && f_25514_.isAlive() && f_25512_.distanceToSqr(f_25514_) <= f_25513_ * f_25513_ && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = adjustedTickDelay(40 + f_25512_.getRandom().nextInt(40));
    }

    @Override
    public void m_8041_() {
        f_25514_ = null;
    }

    @Override
    public void m_8037_() {
        if (f_25514_ != null && f_25514_.isAlive()) {
            f_25512_.getLookControl().setLookAt(f_25514_.getX(), f_25514_.getEyeY(), f_25514_.getZ(), 10.0F, 40.0F);
            lookTime--;
        }
    }
}
