/*
 * Renders the Alp through GeckoLib with fixed geometry, texture and animation files. Each frame it
 * may pass the head bone to MLEntityHelper.applyGeoHeadRotation. Two guards must both hold: the
 * entity is not running and not dying.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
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
        // While isRunning() is true the head bone is left exactly as the run keyframes placed it,
        // with no extra rotation layered on.
        if (!animatable.isRunning()) {
            // A non-zero deathTime means the death sequence has started, so head rotation stops
            // there too.
            if (animatable.deathTime == 0) {
                GeoBone head = this.getAnimationProcessor().getBone("head");

                MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
            }
        }
    }
}
