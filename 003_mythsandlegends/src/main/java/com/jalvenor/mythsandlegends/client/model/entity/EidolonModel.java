/*
 * Renders the Eidolon through GeckoLib from three fixed resource locations. Each frame, unless the
 * entity is dead or dying, it passes the head bone to MLEntityHelper.applyGeoHeadRotation.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class EidolonModel extends GeoModel<EidolonEntity> {

    @Override
    public ResourceLocation getModelResource(EidolonEntity eidonEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","geo/entity/eidolon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EidolonEntity eidonEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","textures/entity/eidolon.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EidolonEntity eidonEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","animations/entity/eidolon.animation.json");
    }

    /**
     * It uses an early return instead of nested ifs, but follows the same rule as the other
     * models: no head rotation after death.
     */
    @Override
    public void setCustomAnimations(EidolonEntity animatable, long instanceId, AnimationState<EidolonEntity> animationState) {
        // isDeadOrDying() turns true once health is zero or below, so the death animation keeps
        // sole control of the head from that frame on.
        if (animatable.isDeadOrDying()) {
            return;
        }

        GeoBone headBone = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(headBone, animationState, null);
    }
}
