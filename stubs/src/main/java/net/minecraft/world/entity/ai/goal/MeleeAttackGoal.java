// Stand-in for Minecraft's MeleeAttackGoal: walks to the target and hits it when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    /**
     * Never read here, unlike Minecraft, where a false value makes the goal stop once its path is
     * done.
     */
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean m_8045_() {
        return canUse();
    }

    @Override
    public void m_8056_() {
        // Does not mark the mob aggressive, unlike Minecraft, which does so on start and clears it
        // on stop.
        f_25540_.getNavigation().moveTo(f_25540_.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.getNavigation().stop();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.getTarget();
        if (target == null) {
            return;
        }
        f_25540_.getLookControl().setLookAt(target, 30.0F, 30.0F);
        f_25540_.getNavigation().moveTo(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (f_25540_.distanceToSqr(target) <= getAttackReachSqr(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = adjustedTickDelay(20);
            f_25540_.swing(InteractionHand.MAIN_HAND);
            f_25540_.doHurtTarget(target);
        }
    }

    /** The squared reach: twice the mob's width, squared, plus the target's width. */
    protected double m_6639_(LivingEntity target) {
        return f_25540_.getBbWidth() * 2.0F * f_25540_.getBbWidth() * 2.0F + target.getBbWidth();
    }

    protected double getAttackReachSqr(LivingEntity target) {
        return m_6639_(target);
    }
}
