// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    /** Null until setAlertOthers is called: then the hurt mob alerts others. */
    private Class<?>[] toIgnoreAlert;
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
        // Minecraft's also refuses a player attacker under the universalAnger game rule; this does
        // not.
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) {
                return false;
            }
        }
        return canAttack(attacker);
    }

    /** Mobs of the hurt mob's own class near it also take its attacker as their target, except those of the classes given. */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        return m_26044_(toIgnoreAlert);
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        f_26135_.setTarget(attacker);
        f_26137_ = f_26135_.getTarget();
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        if (toIgnoreAlert != null) {
            alertOthers();
        }
    }

    /** Mobs of the hurt mob's own class near it, not of a class to ignore, with no target and not on the attacker's side, take the attacker as their target. */
    protected void alertOthers() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        // Unlike Minecraft's, this alerts tamed mobs whatever their owner.
        f_26135_.level().getEntitiesOfClass(f_26135_.getClass(), f_26135_.getBoundingBox().inflate(getFollowDistance(), 10.0, getFollowDistance())).stream()
                .filter(other -> other != f_26135_ && other.getTarget() == null && !other.isAlliedTo(attacker)
                        && Arrays.stream(toIgnoreAlert).noneMatch(ignored -> other.getClass() == ignored))
                .forEach(other -> alertOther(other, attacker));
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}
