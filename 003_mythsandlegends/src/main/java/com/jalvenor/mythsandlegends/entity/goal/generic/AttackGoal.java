/*
 * Steers an MLEntity toward its current target while getAttackId() returns 0, stopping once the
 * target is gone or fails the continue checks. m_8056_ starts navigation and sets the mob's
 * m_21561_ flag to true, and m_8041_ stops navigation and sets it back to false. Each tick,
 * m_8037_ keeps the look on the target and counts down delayCounter, and the path is only
 * re-requested when that counter runs out.
 */
package com.jalvenor.mythsandlegends.entity.goal.generic;

import com.jalvenor.mythsandlegends.entity.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class AttackGoal extends Goal {
    private final MLEntity mob;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    /**
     * Ticks left before the path is re-requested. It starts at 0, so the first tick re-paths at
     * once.
     */
    private int delayCounter;
    protected final double moveSpeed;

    public AttackGoal(MLEntity mob, boolean followingTargetEvenIfNotSeen, double moveSpeed ) {
        this.mob = mob;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.moveSpeed = moveSpeed;
        // LOOK and MOVE are claimed so the goal selector won't run this goal beside other goals
        // needing either control.
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && this.mob.getAttackId() == 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        LivingEntity livingentity = this.mob.m_5448_();
        if (!EntitySelector.f_20406_.test(livingentity)) {
            this.mob.m_6710_(null);
        }

        this.mob.m_21561_(false);
        this.mob.m_21573_().m_26573_();

    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if(target == null){
            return false;
        }
        if(!target.m_6084_()){
            return false;
        }
        // Without unseen-following, the goal lasts only while m_26571_ on the navigation reports
        // false.
        if(!this.followingTargetEvenIfNotSeen) {
            return !this.mob.m_21573_().m_26571_();
        }
        if(!this.mob.m_21444_(target.m_20183_())) {
            return false;
        }else{
            return !(target instanceof Player) || !target.m_5833_() && !((Player)target).m_7500_();
        }
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26536_(this.path, this.moveSpeed);
        this.mob.m_21561_(true);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target != null) {
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Compared below against a squared attribute value, so this works as a squared
            // distance and needs no square root.
            double distOfEntities = this.mob.m_20275_(target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_());
            this.delayCounter--;
            if (this.delayCounter <= 0) {
                // Reset to 4 plus a random part, which spreads re-path requests over several ticks
                // instead of every tick.
                this.delayCounter = 4 + this.mob.m_217043_().m_188503_(7);
                // For example, an attribute value of 16 gives a limit of 256.
                if (distOfEntities > Math.pow(this.mob.m_21051_(Attributes.f_22277_).m_22135_(), 2.0D)) {
                    if (!this.mob.m_21691_()) {
                        if (!this.mob.m_21573_().m_5624_(target, 1.0D)) {
                            // A failed path request adds 5 more ticks, so a counter reset to 4
                            // waits 9.
                            this.delayCounter += 5;
                        }
                    }
                } else {
                    this.mob.m_21573_().m_5624_(target, this.moveSpeed);
                }
            }
        }
    }
}
