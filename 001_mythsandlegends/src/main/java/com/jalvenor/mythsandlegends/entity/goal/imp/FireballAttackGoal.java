/*
 * Lets the imp shoot SmallFireballs. The goal starts when m_6779_ accepts the current m_5448_
 * target, and each m_8037_ call decrements ATTACK_COOLDOWN, turns the imp through m_21563_ toward
 * the target and casts once the cooldown is at or below zero, resetting it to 100.
 */
package com.jalvenor.mythsandlegends.entity.goal.imp;

import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.SmallFireball;

public class FireballAttackGoal extends Goal {

    final ImpEntity imp;
    /**
     * Starts at 20 and is decremented before the check, so the first cast falls on the 20th
     * m_8037_ call (1 drops to 0 and fires); the field persists between runs.
     */
    private int ATTACK_COOLDOWN = 20;

    public FireballAttackGoal(ImpEntity pEntity) {
        this.imp = pEntity;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity livingentity = this.imp.m_5448_();
        if(livingentity != null) {
            if(imp.m_6779_(livingentity)) return true;
        }
        return false;
    }

    @Override
    public void m_8037_() {
        if(ATTACK_COOLDOWN > 0) ATTACK_COOLDOWN--;

        LivingEntity livingentity = this.imp.m_5448_();
        if(livingentity != null) {
            imp.m_21563_().m_24960_(livingentity, 10.0F, 10.0F);
            if (ATTACK_COOLDOWN <= 0) {
                castFireball(livingentity);
                // The reset happens even when castFireball returns early because f_46443_ is true,
                // so that call still spends the cooldown.
                ATTACK_COOLDOWN = 100;
            }
        }
    }

    void castFireball(LivingEntity pTarget) {
        if(this.imp.m_9236_().f_46443_) {
            return;
        }

        // The aim vector runs from the imp's m_20227_(0.5) point to the target's and is not
        // normalised; the fireball is then placed at the imp's x, m_20227_(0.5) height and z
        // before m_7967_ adds it.
        double dirX = pTarget.m_20185_() - this.imp.m_20185_();
        double dirY = (pTarget.m_20227_(0.5) - this.imp.m_20227_(0.5));
        double dirZ = pTarget.m_20189_() - this.imp.m_20189_();

        SmallFireball smallfireball = new SmallFireball(this.imp.m_9236_(), this.imp, dirX, dirY, dirZ);
        smallfireball.m_6034_(this.imp.m_20185_(), this.imp.m_20227_(0.5), this.imp.m_20189_());
        this.imp.m_9236_().m_7967_(smallfireball);

        imp.triggerAnim("attackController", "shoot");
        imp.m_5496_(SoundEvents.f_11705_, 1.0f, 1.0f);
    }
}
