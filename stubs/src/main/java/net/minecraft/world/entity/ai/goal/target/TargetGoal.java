// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it stays alive and in follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final Mob mob;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = this.mob = mob;
        this.f_26136_ = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.getTarget();
        if (target == null) {
            target = f_26137_;
        }
        // mustSee is ignored here. In Minecraft, with mustSee set, a target left unseen too long
        // is also dropped.
        return target != null && canAttack(target) && f_26135_.distanceToSqr(target) <= getFollowDistance() * getFollowDistance();
    }

    @Override
    public void m_8041_() {
        f_26135_.setTarget(null);
        f_26137_ = null;
    }

    protected double m_7623_() {
        return f_26135_.getAttributeValue(Attributes.f_22277_);
    }

    protected double getFollowDistance() {
        return m_7623_();
    }

    /** A living target that the mob may attack and is not allied to; a creative player is left alone. */
    protected boolean canAttack(LivingEntity target) {
        return target.isAlive() && f_26135_.canAttack(target) && !f_26135_.isAlliedTo(target) && !(target instanceof Player player && player.isCreative());
    }

    /** The same, also passing the conditions' own test; no target (null) is never attackable. */
    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) {
        return target != null && canAttack(target) && conditions.test(f_26135_, target);
    }
}
