/*
 * GeckoLib model for the imp clone. It points GeckoLib at fixed geometry, texture and animation
 * assets in the mythsandlegends namespace. On each animation pass it hands the geometry's "head"
 * bone to the shared head rotation helper.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ImpCloneModel extends GeoModel<ImpCloneEntity> {
    @Override
    public ResourceLocation getModelResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/imp_clone.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp_clone.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/imp_clone.animation.json");
    }

    @Override
    public void setCustomAnimations(ImpCloneEntity animatable, long instanceId, AnimationState<ImpCloneEntity> animationState) {
        // The bone is looked up by its name, so this string must match the bone name in
        // imp_clone.geo.json.
        var head = (GeoBone) this.getAnimationProcessor().getBone("head");

        // Only the head bone is given and the second bone slot stays null, unlike the possessed
        // armor model, which also passes head_layer.
        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }
}
