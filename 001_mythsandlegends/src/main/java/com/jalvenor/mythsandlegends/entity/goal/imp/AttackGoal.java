/*
 * Makes the imp lunge at its target through its m_21566_ controller. m_8036_ caches m_5448_ as
 * target and starts only when the target passes m_6084_, m_24995_ is false, a random roll over
 * m_186073_(7) hits zero and m_20280_ exceeds 3. m_8056_ steers toward the target's m_146892_
 * point, m_8037_ strikes on box contact or re-steers when close, and the goal continues while
 * m_24995_ stays true and the target passes m_6084_.
 */
package com.jalvenor.mythsandlegends.entity.goal.imp;

import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class AttackGoal extends Goal {

    private final ImpEntity imp;
    LivingEntity target;
    public AttackGoal(ImpEntity imp) {
        this.imp = imp;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.imp.m_5448_();
        if(this.target != null && this.target.m_6084_() && !this.imp.m_21566_().m_24995_() && imp.m_217043_().m_188503_(m_186073_(7)) == 0 && imp.m_20280_(target) > 3) {
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        //also check if target is alive
        return this.imp.m_21566_().m_24995_() && (this.target != null && this.target.m_6084_());
    }

    @Override
    public void m_8056_() {
        // Relies on m_8036_ having just stored a non-null target.
        Vec3 vec3 = this.target.m_146892_();
        this.imp.m_21566_().m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
        imp.m_5496_(SoundEvents.f_12500_, 1.0F,0.6f);
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // try to hurt players
        if(imp.m_20191_().m_82381_(target.m_20191_())) {
            // Contact means m_82381_ holds for the two m_20191_ boxes; the imp then calls m_7327_,
            // plays "attack" and applies f_19615_ for 200 ticks at amplifier 0.
            imp.m_7327_(target);
            imp.triggerAnim("attackController", "attack");
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 0));
        } else { // move in closer to smack them
            double distance = imp.m_20280_(target);
            // Without contact, a new destination at the faster 1.1 speed is set only while
            // m_20280_ is below 9.0; otherwise this call sets none.
            if(distance < 9.0D) {
                Vec3 vec3 = target.m_146892_();
                this.imp.m_21566_().m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.1D);
            }
        }
    }
}
