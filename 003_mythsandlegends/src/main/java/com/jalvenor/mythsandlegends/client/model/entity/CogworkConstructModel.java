/*
 * Gives GeckoLib the fixed geometry, texture and animation files for the Cogwork Construct. It
 * passes the head bone to MLEntityHelper.applyGeoHeadRotation on every frame without any
 * condition.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class CogworkConstructModel extends GeoModel<CogworkConstructEntity> {
    @Override
    public ResourceLocation getModelResource(CogworkConstructEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/cogwork_construct.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CogworkConstructEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/cogwork_construct.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CogworkConstructEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/cogwork_construct.animation.json");
    }

    /**
     * There is no alive, death or animation-state check, unlike most models here, so the helper
     * runs even while the construct is dying.
     */
    @Override
    public void setCustomAnimations(CogworkConstructEntity animatable, long instanceId, AnimationState<CogworkConstructEntity> animationState) {
        // The bone is looked up by the literal name "head", which must match a bone in
        // cogwork_construct.geo.json.
        GeoBone head = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
    }
}
