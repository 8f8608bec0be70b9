/*
 * Supplies GeckoLib with the model, texture and animation files for ImpCloneEntity, all under the
 * mythsandlegends namespace, and turns the head bone on each animation pass through
 * HeadRotationHelper. The three resource getters ignore the entity passed in, so every clone
 * shares one set of assets.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ImpCloneModel extends GeoModel<ImpCloneEntity> {
    @Override
    public ResourceLocation getModelResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/imp_clone.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp_clone.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpCloneEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/imp_clone.animation.json");
    }


    @Override
    public void setCustomAnimations(ImpCloneEntity animatable, long instanceId, AnimationState<ImpCloneEntity> animationState) {
        // The bone name "head" must match a bone in imp_clone.geo.json, and the cast expects the
        // processor to hand back a GeoBone.
        GeoBone head = (GeoBone) getAnimationProcessor().getBone("head");

        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }
}
