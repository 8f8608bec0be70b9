/*
 * A goal that spawns vanilla skeletons around BlackCharroEntity each time a cooldown runs out, and
 * first sends a random "summon_skeleton" message when the target is a player. It can start only
 * while the mob is grounded, is not dying and has a live target. The mob's healthPercentage sets
 * both how many skeletons appear and how long until the next summon.
 */
package com.jalvenor.mythsandlegends.entity.goal.black_charro;

import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;

public class SummonMinionsGoal extends Goal {

    BlackCharroEntity mob;
    LivingEntity target;

    /**
     * 100 ticks before the first summon; after that, 240 or 440 depending on health.
     */
    private int SUMMON_COOLDOWN = 100;
    /**
     * The count is overwritten on every summon, so this starting value is only a placeholder until
     * then.
     */
    private int SKELETONS_TO_SPAWN = 3;

    public SummonMinionsGoal(BlackCharroEntity pEntity) {
        this.mob = pEntity;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        return this.target != null && this.target.m_6084_() && this.mob.m_20096_() && !this.mob.m_21224_();
    }

    @Override
    public boolean m_8045_() {
        return this.SUMMON_COOLDOWN < 0;
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8037_() {
        if (this.SUMMON_COOLDOWN > 0) {
            this.SUMMON_COOLDOWN--;
        } else {
            // Only a player target is sent the summon message.
            if (this.target instanceof Player) {
                SendMessageToPlayer.sendRandomMessage("summon_skeleton", (Player)this.target);
            }
            summonSkeletons();
        }
    }

    public boolean m_183429_() {
        return true;
    }

    void summonSkeletons() {
        // Plays the "summon" clip on the mob's "controller" before any skeleton is added.
        this.mob.triggerAnim("controller", "summon");

        // At healthPercentage 0.5 this gives 6 skeletons and a 240-tick cooldown; at 0.8 it gives
        // 3 and 440.
        this.SKELETONS_TO_SPAWN = (this.mob.healthPercentage <= 0.6D) ? 6 : 3;
        for (int i = 0; i < this.SKELETONS_TO_SPAWN; i++) {
            Skeleton skeleton = new Skeleton(EntityType.f_20524_, this.mob.m_9236_());
            // Each horizontal offset falls in [-2.5, 2.5), e.g. a roll of 0.9 gives +2.0; every
            // skeleton keeps the mob's Y.
            double offsetX = (this.mob.m_217043_().m_188500_() - 0.5D) * 5.0D;
            double offsetZ = (this.mob.m_217043_().m_188500_() - 0.5D) * 5.0D;
            skeleton.m_6034_(this.mob.m_20185_() + offsetX, this.mob.m_20186_(), this.mob.m_20189_() + offsetZ);
            this.mob.m_9236_().m_7967_(skeleton);
        }


        this.SUMMON_COOLDOWN = (this.mob.healthPercentage <= 0.6D) ? 240 : 440;
    }
}
