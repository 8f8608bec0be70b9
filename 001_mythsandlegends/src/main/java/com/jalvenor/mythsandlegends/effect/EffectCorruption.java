package com.jalvenor.mythsandlegends.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EffectCorruption extends MobEffect {
    public EffectCorruption(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    /**
     * Runs every tick because shouldApplyEffectTickThisTick always returns true.
     */
    @Override
    public boolean applyEffectTick(LivingEntity pLivingEntity, int pAmplifier) {
        // Overwrites base values, not modifiers, on every tick.
        pLivingEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
        AttributeInstance attackDamage = pLivingEntity.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            attackDamage.setBaseValue(1);
        }

        // Damage per tick is 0.5 plus 0.5 per amplifier level: amplifier 0 gives 0.5, amplifier 2
        // gives 1.5.
        pLivingEntity.hurt(pLivingEntity.damageSources().magic(), 0.5f + ((float) pAmplifier *0.5f));
        return super.applyEffectTick(pLivingEntity, pAmplifier);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int pDuration, int pAmplifier) {
        return true;
    }
}
