// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toAlert = new Class<?>[0];
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        if (attacker == null || f_26135_.getLastHurtByMobTimestamp() == timestamp) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) {
                return false;
            }
        }
        return canAttack(attacker);
    }

    /** Mobs of these kinds near the hurt mob also take its attacker as their target. */
    public HurtByTargetGoal m_26044_(Class<?>... toAlert) {
        this.toAlert = toAlert;
        return this;
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toAlert) {
        return m_26044_(toAlert);
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        f_26135_.setTarget(attacker);
        f_26137_ = f_26135_.getTarget();
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        if (toAlert.length > 0) {
            alertOthers();
        }
    }

    /** Mobs of the kinds to alert near the hurt mob, with no target and not on the attacker's side, take the attacker as their target. */
    protected void alertOthers() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        for (Class<?> kind : toAlert) {
            f_26135_.level().getEntitiesOfClass(Mob.class, f_26135_.getBoundingBox().inflate(getFollowDistance(), 10.0, getFollowDistance())).stream()
                    .filter(other -> other != f_26135_ && kind.isInstance(other) && other.getTarget() == null && !other.isAlliedTo(attacker))
                    .forEach(other -> alertOther(other, attacker));
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}
