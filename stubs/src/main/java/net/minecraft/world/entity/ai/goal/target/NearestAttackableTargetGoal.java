// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest attackable entity of a kind within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected LivingEntity f_26050_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        f_26050_ = f_26135_.level().getEntitiesOfClass(f_26048_, f_26135_.getBoundingBox().inflate(getFollowDistance())).stream()
                .filter(e -> e != f_26135_ && canAttack(e) && f_26135_.distanceToSqr(e) <= getFollowDistance() * getFollowDistance())
                .min(Comparator.comparingDouble(f_26135_::distanceToSqr))
                .orElse(null);
        return f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.setTarget(f_26050_);
        f_26137_ = f_26050_;
    }
}
