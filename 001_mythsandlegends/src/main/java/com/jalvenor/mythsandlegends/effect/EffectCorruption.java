/*
 * Implements a status effect that, on each tick while active, forces the entity's movement speed
 * and attack damage base values down and deals magic damage that grows with the amplifier. When
 * the effect is removed, those base values are reset to the defaults registered for the entity's
 * type. Both hooks write the same attribute base values, so the removal hook is what undoes the
 * per-tick changes.
 */
package com.jalvenor.mythsandlegends.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public class EffectCorruption extends MobEffect {
    public EffectCorruption(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public boolean applyEffectTick(LivingEntity pLivingEntity, int pAmplifier) {
        // Overwrites base values, not modifiers, on every tick; removeAttributeModifiers puts back
        // those of the entity's type when the effect ends.
        pLivingEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
        AttributeInstance attackDamage = pLivingEntity.getAttribute(Attributes.ATTACK_DAMAGE);
        // Not every living entity has an attack damage attribute, so the lookup can return null
        // and is checked before use.
        if (attackDamage != null) {
            attackDamage.setBaseValue(1);
        }

        // Deals 0.5 magic damage plus 0.5 per amplifier level: amplifier 0 gives 0.5, amplifier 2
        // gives 1.5.
        pLivingEntity.hurt(pLivingEntity.damageSources().magic(), 0.5f + ((float) pAmplifier *0.5f));
        return super.applyEffectTick(pLivingEntity, pAmplifier);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int pDuration, int pAmplifier) {
        // Returning true for any duration and amplifier makes applyEffectTick run on every tick
        // instead of at intervals.
        return true;
    }

    @Override
    public void removeAttributeModifiers(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        super.removeAttributeModifiers(pLivingEntity, pAttributeMap, pAmplifier);
        // Reads the defaults registered for this entity's type, so movement speed goes from the
        // forced 0.1 back to that type's own value.
        AttributeSupplier defaults = DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) pLivingEntity.getType());
        pLivingEntity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(defaults.getBaseValue(Attributes.MOVEMENT_SPEED));
        AttributeInstance attackDamage = pLivingEntity.getAttribute(Attributes.ATTACK_DAMAGE);
        // Uses the same null guard as the tick, so entities without attack damage are skipped.
        if (attackDamage != null) {
            attackDamage.setBaseValue(defaults.getBaseValue(Attributes.ATTACK_DAMAGE));
        }
    }
}
