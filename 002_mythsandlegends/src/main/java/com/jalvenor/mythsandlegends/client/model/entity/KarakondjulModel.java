/*
 * Gives GeckoLib fixed resource locations for KarakondjulEntity. It turns the head through
 * HeadRotationHelper only while both getIsSleeping() and m_21224_() are false.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.KarakondjulEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class KarakondjulModel extends GeoModel<KarakondjulEntity> {

    @Override
    public ResourceLocation getModelResource(KarakondjulEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/karakondjul.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KarakondjulEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/karakondjul.png");
    }

    @Override
    public ResourceLocation getAnimationResource(KarakondjulEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/karakondjul.animation.json");
    }

    @Override
    public void setCustomAnimations(KarakondjulEntity animatable, long instanceId, AnimationState<KarakondjulEntity> animationState) {
        // The true branch does nothing. When m_21224_() or getIsSleeping() returns true, the head
        // keeps its keyframe pose; only when both return false does the else branch fetch the head
        // bone and apply rotation.
        if (animatable.m_21224_() || animatable.getIsSleeping()) {
        } else {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
