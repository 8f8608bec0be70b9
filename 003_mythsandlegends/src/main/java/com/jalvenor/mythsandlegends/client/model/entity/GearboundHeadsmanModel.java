/*
 * Gives GeckoLib the Gearbound Headsman's geometry, texture and animation at constant paths. After
 * keyframes are applied, it passes the head bone to MLEntityHelper.applyGeoHeadRotation on every
 * frame.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GearboundHeadsmanModel extends GeoModel<GearboundHeadsmanEntity> {
    @Override
    public ResourceLocation getModelResource(GearboundHeadsmanEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/gearbound_headsman.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GearboundHeadsmanEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/gearbound_headsman.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GearboundHeadsmanEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/gearbound_headsman.animation.json");
    }

    /**
     * No life or animation-state condition guards this, so the helper also runs during death and
     * any attack animation.
     */
    @Override
    public void setCustomAnimations(GearboundHeadsmanEntity animatable, long instanceId, AnimationState<GearboundHeadsmanEntity> animationState) {
        // The bone name "head" must exist in gearbound_headsman.geo.json for a bone to be found.
        GeoBone head = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
    }
}
