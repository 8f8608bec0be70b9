/*
 * Drives the gargoyle's area shockwave. m_8036_ caches the mob's m_5448_ result as target and
 * admits it only when it passes m_6084_, the mob is awake, m_20270_ is at most 4.0 and m_21224_ is
 * false. Each m_8037_ call then counts SHOCKWAVE_COOLDOWN down and fires performShockwaveAttack
 * once it reaches zero. The cooldown lives on the goal instance, so it carries over between runs.
 */
package com.jalvenor.mythsandlegends.entity.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class ShockwaveAttackGoal extends Goal {

    private final GargoyleEntity mob;
    LivingEntity target;
    /**
     * Starts at 40, so the first blast comes on the 41st m_8037_ call (40 decrements to 0, then
     * fire); after each blast it is set to 80, giving 80 quiet calls before the next.
     */
    private int SHOCKWAVE_COOLDOWN = 40;

    public ShockwaveAttackGoal(GargoyleEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        this.target = this.mob.m_5448_();
        return this.target != null && this.target.m_6084_() && this.mob.isAwake && this.mob.m_20270_(target) <= 4.0F && !this.mob.m_21224_();
    }

    @Override
    public boolean m_8045_() {
        return this.SHOCKWAVE_COOLDOWN < 0;
    }

    @Override
    public void m_8037_() {
        if (this.SHOCKWAVE_COOLDOWN > 0) {
            this.SHOCKWAVE_COOLDOWN--;
        } else {
            performShockwaveAttack();
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    void performShockwaveAttack() {
        // shockwave animation
        mob.triggerAnim("attackController", "shockwave");

        Level level = mob.m_9236_();

        // bonk entities around
        List<Entity> entities = level.m_45933_(mob, mob.m_20191_().m_82400_(4.0));

        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                double deltaX = entity.m_20185_() - mob.m_20185_();
                double deltaZ = entity.m_20189_() - mob.m_20189_();
                // Only horizontal distance counts; e.g. deltaX 3 and deltaZ 4 give 5, so the
                // knockback arguments are -0.6 and -0.8, the negated unit vector from mob to
                // entity.
                double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

                // deal damage
                entity.m_6469_(level.m_269111_().m_269333_(mob), 5.0f);

                // An entity straight above or below the mob has distance 0; skipping it avoids
                // dividing by zero, so it is damaged but not knocked back.
                if (distance != 0) {
                    // knockback logic
                    ((LivingEntity) entity).m_147240_(3, -deltaX / distance, -deltaZ / distance);
                }
            }
        }

        // set delay
        level.m_7605_(mob, (byte) 69);
        SHOCKWAVE_COOLDOWN = 80;

        // play sound
        level.m_247517_(null, mob.m_20183_(), MLSounds.SHOCKWAVE.get(), SoundSource.HOSTILE);

    }
}
