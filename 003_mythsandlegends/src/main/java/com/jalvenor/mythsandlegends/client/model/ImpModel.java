/*
 * GeckoLib model for the imp, built the same way as the clone model but on the imp's own assets:
 * fixed geometry, texture and animation paths, plus a per-pass hand-off of the "head" bone to
 * HeadRotationHelper.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ImpModel extends GeoModel<ImpEntity> {
    @Override
    public ResourceLocation getModelResource(ImpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/imp.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/imp.animation.json");
    }

    @Override
    public void setCustomAnimations(ImpEntity animatable, long instanceId, AnimationState<ImpEntity> animationState) {
        // Looked up by name on every pass, so renaming the bone in imp.geo.json without changing
        // this string breaks the lookup.
        var head = (GeoBone) this.getAnimationProcessor().getBone("head");

        // The head is the only bone given, and the second slot is left null.
        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }
}
