/*
 * Renders CondemnedEntity with constant geometry, texture and animation locations. After keyframes
 * each frame, it passes the head bone to MLEntityHelper.applyGeoHeadRotation only when both the
 * spawn-tick counter and deathTime are zero. This keeps any spawn and death sequences entirely
 * under animation control.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class CondemnedModel extends GeoModel<CondemnedEntity> {
    @Override
    public ResourceLocation getModelResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/condemned.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/condemned.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CondemnedEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/condemned.animation.json");
    }

    @Override
    public void setCustomAnimations(CondemnedEntity animatable, long instanceId, AnimationState<CondemnedEntity> animationState) {
        // A non-zero getSpawnTicks() value skips head rotation, so during spawning the head pose
        // comes from the animation file alone.
        if (animatable.getSpawnTicks() == 0) {
            // deathTime is non-zero from the moment of death, and the check stops the helper from
            // moving the head during the death animation.
            if (animatable.deathTime == 0) {
                GeoBone head = this.getAnimationProcessor().getBone("head");

                MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
            }
        }
    }
}
