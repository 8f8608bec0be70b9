/*
 * Supplies GeckoLib with fixed geometry, texture and animation files for the Draugr. After
 * keyframes are applied each frame, it always passes the head bone to
 * MLEntityHelper.applyGeoHeadRotation.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class DraugrModel extends GeoModel<DraugrEntity> {
    @Override
    public ResourceLocation getModelResource(DraugrEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/draugr.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DraugrEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/draugr.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DraugrEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/draugr.animation.json");
    }

    /**
     * With no death or state check, the helper runs in every frame, including while the Draugr is
     * dying.
     */
    @Override
    public void setCustomAnimations(DraugrEntity animatable, long instanceId, AnimationState<DraugrEntity> animationState) {
        // "head" must name a bone in draugr.geo.json for the helper to receive a real bone.
        GeoBone head = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
    }
}
