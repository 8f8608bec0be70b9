/*
 * AI goal that, while the mob has a target, may move it to a random nearby spot at the same
 * height, if the mob accepts that spot.
 */
package com.jalvenor.mythsandlegends.entity.goal.black_charro;

import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class TeleportGoal extends Goal {
    private final BlackCharroEntity mob;

    public TeleportGoal(BlackCharroEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target != null){
            if (! (mob.m_217043_().m_188503_(100) < mob.getTeleportChance())) return false;
            if (mob.getSpawnTimer() > 0) return false;
            if (mob.m_21023_(MobEffects.f_19620_) || mob.m_21023_(MobEffects.f_19597_)) return false;
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        // Each horizontal offset is (roll - 0.5) * 10. For example, a roll of 0.8 moves the mob +3
        // blocks and a roll of 0.2 moves it -3.
        double targetX = mob.m_20185_() + ((mob.m_217043_().m_188500_() - 0.5) * 10);
        double targetY = mob.m_20186_();
        double targetZ = mob.m_20189_() + ((mob.m_217043_().m_188500_() - 0.5) * 10);

        // A rejected spot means no event, no move and no sound; nothing is retried within this
        // start.
        if (mob.isValidTeleportLocation(targetX, targetY, targetZ)){
            mob.m_9236_().m_7605_(mob, (byte) 69);
            mob.m_6021_(targetX, targetY, targetZ);
            mob.m_5496_(MLSounds.BLACK_CHARRO_TELEPORT.get(), 1F, 1F);
        }
    }
}
