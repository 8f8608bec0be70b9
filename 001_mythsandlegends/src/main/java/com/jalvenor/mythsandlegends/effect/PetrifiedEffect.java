package com.jalvenor.mythsandlegends.effect;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public class PetrifiedEffect extends MobEffect {

    public PetrifiedEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    /**
     * Both attributes, where present, are set back to 0.0 on every call. Anything that raises them while the
     * effect lasts is overwritten on the next call.
     */
    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        ParticleGeneratorHelper.generatePetrifiedParticles(pLivingEntity);
        pLivingEntity.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        AttributeInstance jumpStrength = pLivingEntity.m_21051_(Attributes.f_22288_);
        if (jumpStrength != null) {
            jumpStrength.m_22100_(0.0);
        }

        super.m_6742_(pLivingEntity, pAmplifier);
    }

    /**
     * The base values of the entity's type are written back here (0.1 and 0.42 for a player). They
     * are applied only after super has run.
     */
    @Override
    public void m_6386_(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);

        AttributeInstance movementSpeed = pAttributeMap.m_22146_(Attributes.f_22279_);
        AttributeInstance jumpStrength = pAttributeMap.m_22146_(Attributes.f_22288_);
        AttributeSupplier defaults = DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) pLivingEntity.m_6095_());

        // If either attribute instance is missing, neither value is written.
        if (movementSpeed != null && jumpStrength != null) {
            movementSpeed.m_22100_(defaults.m_22245_(Attributes.f_22279_));
            jumpStrength.m_22100_(defaults.m_22245_(Attributes.f_22288_));
        }
    }
}
