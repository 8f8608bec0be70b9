/*
 * Maps LampadEntity to fixed geometry, texture and animation files for GeckoLib. In the
 * custom-animation pass it hands the head bone to HeadRotationHelper with no condition, so head
 * turning applies in every entity state.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.LampadEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class LampadModel extends GeoModel<LampadEntity> {

    @Override
    public ResourceLocation getModelResource(LampadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/lampad.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LampadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/lampad/lampad.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LampadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/lampad.animation.json");
    }

    @Override
    public void setCustomAnimations(LampadEntity animatable, long instanceId, AnimationState<LampadEntity> animationState) {
        // The bone is looked up by the exact name "head" in the animation processor, so the
        // geometry file's head bone must use that name for the rotation to reach it.
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, animationState);
    }
}
