/*
 * Points GeckoLib at the fixed geometry, texture and animation files for CondemnedEntity, and adds
 * head turning through HeadRotationHelper after the keyframe animations, gated by the entity's
 * spawn ticks.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class CondemnedModel extends GeoModel<CondemnedEntity> {

    @Override
    public ResourceLocation getModelResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/condemned.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/condemned.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/condemned.animation.json");
    }

    @Override
    public void setCustomAnimations(CondemnedEntity animatable, long instanceId, AnimationState<CondemnedEntity> animationState) {
        // The head is turned only when getSpawnTicks() is exactly 0 and f_20919_ is 0. A positive
        // or negative tick count, such as 3 or -1, or a non-zero f_20919_, leaves the head in the
        // pose from the animation file.
        if (animatable.getSpawnTicks() == 0 && animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
