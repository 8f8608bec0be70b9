// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest attackable entity of a kind within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected LivingEntity f_26050_;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    /** The interval and mustReach are not used by the stand-in; the selector, if any, must accept the target. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Searches the full follow distance up and down too, unlike Minecraft's 4 blocks above and
        // below, and never checks sight even when mustSee is set, as Minecraft does.
        f_26050_ = f_26135_.level().getEntitiesOfClass(f_26048_, f_26135_.getBoundingBox().inflate(getFollowDistance())).stream()
                .filter(e -> e != f_26135_ && canAttack(e) && (selector == null || selector.test(e))
                        && f_26135_.distanceToSqr(e) <= getFollowDistance() * getFollowDistance())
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
