/*
 * Supplies GeckoLib with the geometry, texture and animation files for AbaddonEntity under the
 * mythsandlegends namespace, and adds head turning on top of the keyframe animations. GeckoLib
 * asks the three resource getters for their locations, then calls setCustomAnimations, which takes
 * the head bone from the animation processor and passes it, with the animation state, to
 * HeadRotationHelper.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.AbaddonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class AbaddonModel extends GeoModel<AbaddonEntity> {

    @Override
    public ResourceLocation getModelResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/abaddon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/abaddon_alt.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/abaddon.animation.json");
    }

    @Override
    public void setCustomAnimations(AbaddonEntity animatable, long instanceId, AnimationState<AbaddonEntity> animationState) {
        // Head rotation is applied only while f_20919_ is 0; any other value leaves the head where
        // the keyframe animation posed it.
        if (animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
