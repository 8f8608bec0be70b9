/*
 * Gives GeckoLib the fixed geometry, texture and animation files for ScorchedSentinelEntity. It
 * applies head rotation through HeadRotationHelper during the custom-animation pass, skipping it
 * under a single entity condition.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ScorchedSentinelEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ScorchedSentinelModel extends GeoModel<ScorchedSentinelEntity> {

    @Override
    public ResourceLocation getModelResource(ScorchedSentinelEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/scorched_sentinel.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ScorchedSentinelEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/scorched_sentinel.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ScorchedSentinelEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/scorched_sentinel.animation.json");
    }

    @Override
    public void setCustomAnimations(ScorchedSentinelEntity animatable, long instanceId, AnimationState<ScorchedSentinelEntity> animationState) {
        // Returning early when m_21224_() is true leaves the head in the pose set by the animation
        // file. No f_20919_ or spawn-tick check is made here, so the head turns whenever
        // m_21224_() is false.
        if (animatable.m_21224_()) {
            return;
        }
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, animationState);
    }
}
