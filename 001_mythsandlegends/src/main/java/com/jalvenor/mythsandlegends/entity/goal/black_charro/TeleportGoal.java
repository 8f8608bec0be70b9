/*
 * A goal that hops BlackCharroEntity a short horizontal distance at random while it has a target.
 * Each start check rolls against getTeleportChance and is blocked if either of two effects is
 * active. The whole move happens in the start hook, and it is dropped without retry if
 * isValidTeleportLocation rejects the spot.
 */
package com.jalvenor.mythsandlegends.entity.goal.black_charro;

import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;

public class TeleportGoal extends Goal {
    private final BlackCharroEntity mob;

    public TeleportGoal(BlackCharroEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        // The roll is 0–99, so a chance of 15 passes on about 15 of 100 checks; 0 never passes,
        // and 100 or more always passes.
        return this.mob.m_5448_() != null &&
                this.mob.m_217043_().m_188503_(100) < this.mob.getTeleportChance() &&
                !this.mob.m_21023_(MobEffects.f_19620_) &&
                !this.mob.m_21023_(MobEffects.f_19597_);
    }

    public void m_8056_() {
        // Each horizontal offset falls in [-5, 5), e.g. a roll of 0.2 moves -3 blocks; height is
        // unchanged.
        double targetX = this.mob.m_20185_() + (this.mob.m_217043_().m_188500_() - 0.5D) * 10.0D;
        double targetY = this.mob.m_20186_();
        double targetZ = this.mob.m_20189_() + (this.mob.m_217043_().m_188500_() - 0.5D) * 10.0D;

        // The sound plays only when the move actually happens.
        if (this.mob.isValidTeleportLocation(targetX, targetY, targetZ)) {
            this.mob.m_6021_(targetX, targetY, targetZ);
            this.mob.m_5496_(MLSounds.BLACK_CHARRO_TELEPORT.get(), 1.0F, 1.0F);
        }
    }
}
