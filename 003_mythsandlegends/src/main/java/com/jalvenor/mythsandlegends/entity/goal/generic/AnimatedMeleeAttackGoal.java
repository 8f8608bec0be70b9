/*
 * Melee goal that claims the mob's attack id as MELEE and faces the target on every tick. It
 * strikes when the mob's attack timer reads exactly 3, and it ends itself after ATTACK_DURATION
 * ticks.
 */
package com.jalvenor.mythsandlegends.entity.goal.generic;

import com.jalvenor.mythsandlegends.entity.MLEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class AnimatedMeleeAttackGoal extends Goal {
    protected final MLEntity mob;
    private LivingEntity target;
    private int attackTick;
    private final int ATTACK_DURATION = 20;
    private int animationDuration;

    public AnimatedMeleeAttackGoal(MLEntity pMob, int pAnimationDuration) {
        this.mob = pMob;
        this.animationDuration = pAnimationDuration;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }


    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        // Requiring attack id NONE keeps this goal from starting while another attack holds the
        // mob, such as the ranged goal's id 2.
        return target != null
                && target.m_6084_()
                && this.mob.getAttackId() == AnimatedMob.NONE
                && this.mob.m_20270_(target) <= 3;
    }

    @Override
    public void m_8056_() {
        this.target = this.mob.m_5448_();
        this.attackTick = 0;
        this.mob.setAttackId(AnimatedMob.MELEE);
        this.mob.setAttackTimer(this.animationDuration);
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (this.target == null) return;

        this.attackTick++;
        this.mob.m_21563_().m_148051_(target);
        this.mob.m_21391_(target, 30F, 30F);
        // This goal sets the timer only to animationDuration and 0, so the strike depends on other
        // code moving the timer to 3. Range is checked again because the target may have stepped
        // away.
        if (this.mob.getAttackTimer() == 3){
            if (this.mob.m_20270_(target) <= 3){
                this.mob.m_7327_(target);
            }
        }
        if (this.attackTick >= ATTACK_DURATION) {
            // Calling m_8041_ directly resets the attack id to NONE, so m_8045_ fails afterwards.
            this.m_8041_();
        }
    }

    @Override
    public void m_8041_() {
        this.mob.setAttackId(AnimatedMob.NONE);
        this.mob.setAttackTimer(0);
        this.target = null;
    }

    @Override
    public boolean m_8045_() {
        return target != null && target.m_6084_() && this.mob.getAttackId() == AnimatedMob.MELEE;
    }
}
