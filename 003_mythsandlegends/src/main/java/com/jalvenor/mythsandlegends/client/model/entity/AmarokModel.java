/*
 * Renders the Amarok with fixed geometry and animation files and one of two textures chosen from
 * the entity's display name. A per-frame hook passes the head bone to
 * MLEntityHelper.applyGeoHeadRotation, except while the howl animation is active.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class AmarokModel extends GeoModel<AmarokEntity> {
    @Override
    public ResourceLocation getModelResource(AmarokEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/amarok.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AmarokEntity animatable) {
        // Minecraft's getName returns the custom name when one is set, so a name tag reading
        // exactly "Calupoh" switches to the alternate texture. The match is case-sensitive:
        // "calupoh" keeps the default. Because this runs on every texture lookup, renaming takes
        // effect on the next frame.
        if (animatable.getName().getString().equals("Calupoh")) {
            return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/amarok/amarok_calupoh.png");
        }
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/amarok/amarok.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AmarokEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/amarok.animation.json");
    }

    @Override
    public void setCustomAnimations(AmarokEntity animatable, long instanceId, AnimationState<AmarokEntity> animationState) {
        // During the howl the method returns before touching the head, so the howl keyframes fully
        // control it. There is no death check here, so head rotation still applies while dying.
        if (animatable.getAnimationId() == animatable.HOWL) {
            return;
        }

        GeoBone head = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
    }
}
