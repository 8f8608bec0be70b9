/*
 * Maps AlpEntity to its fixed geometry, texture and animation files for GeckoLib. During the
 * custom-animation pass, it turns the head bone through HeadRotationHelper only when the entity is
 * in a suitable state.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.AlpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class AlpModel extends GeoModel<AlpEntity> {

    @Override
    public ResourceLocation getModelResource(AlpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/alp.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AlpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/alp/alp.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AlpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/alp.animation.json");
    }

    @Override
    public void setCustomAnimations(AlpEntity animatable, long instanceId, AnimationState<AlpEntity> animationState) {
        // Both conditions must hold. With isRunning() false and f_20919_ 0 the head turns. With
        // isRunning() true, or any non-zero f_20919_, the head keeps the pose from the animation
        // file.
        if (!animatable.isRunning() && animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
