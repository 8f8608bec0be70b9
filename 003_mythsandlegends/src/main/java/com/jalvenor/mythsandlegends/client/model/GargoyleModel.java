/*
 * Gives GeckoLib the resources for the gargoyle entity: one shared geometry and one shared
 * animation file, plus a texture chosen from the entity's awake flag. After the animations run, it
 * turns the head bone through the shared head-rotation helper.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GargoyleModel extends GeoModel<GargoyleEntity> {

    private static final ResourceLocation TEXTURE_AWAKE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/gargoyle/gargoyle_awake.png");
    private static final ResourceLocation TEXTURE_STATUE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/gargoyle/gargoyle_statue.png");

    @Override
    public ResourceLocation getModelResource(GargoyleEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/gargoyle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleEntity animatable) {
        // Evaluated on each call, so flipping the awake flag switches between the awake and statue
        // textures without reloading the model.
        return animatable.getAwake() ? TEXTURE_AWAKE : TEXTURE_STATUE;
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/gargoyle.animation.json");
    }

    @Override
    public void setCustomAnimations(GargoyleEntity animatable, long instanceId, AnimationState<GargoyleEntity> animationState) {
        // The geometry must contain a bone named "head"; null is passed for the second bone
        // because this model has no head overlay.
        GeoBone head = this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }

}
