/*
 * Supplies GeckoLib with the geometry, texture and animation files for BlackCharroEntity and adds
 * a head turn on top of the played animations. The texture is chosen from the entity each time it
 * is requested, so it switches between the two stored locations as the m_21224_() result changes.
 * The head turn runs only while both getInvulnerabilityTimer() and f_20919_ are zero.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class BlackCharroModel extends GeoModel<BlackCharroEntity> {

    ResourceLocation TEXTURE = new ResourceLocation("mythsandlegends", "textures/entity/black_charro/black_charro.png");
    ResourceLocation TEXTURE_ALT = new ResourceLocation("mythsandlegends", "textures/entity/black_charro/black_charro_death.png");

    @Override
    public ResourceLocation getModelResource(BlackCharroEntity animatable) {
        return new ResourceLocation("mythsandlegends", "geo/entity/black_charro.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlackCharroEntity animatable) {
        // Picks TEXTURE while m_21224_() returns false and the black_charro_death texture once it
        // returns true.
        return !animatable.m_21224_() ? TEXTURE : TEXTURE_ALT;
    }

    @Override
    public ResourceLocation getAnimationResource(BlackCharroEntity animatable) {
        return new ResourceLocation("mythsandlegends", "animations/entity/black_charro.animation.json");
    }

    @Override
    public void setCustomAnimations(BlackCharroEntity animatable, long instanceId, AnimationState<BlackCharroEntity> animationState) {
        // Both counters must be exactly zero. Any other value, negative ones included, skips the
        // call and leaves the head as the animation file posed it.
        if (animatable.getInvulnerabilityTimer() == 0 && animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
        }
    }
}
