/*
 * Maps ImpCloneEntity to fixed geometry, texture and animation files. After GeckoLib applies the
 * animations, it passes the "head" bone to HeadRotationHelper with null as the second bone. Each
 * resource getter returns a new ResourceLocation with the same namespace and path, so none of the
 * chosen files depend on the entity passed in.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ImpCloneModel extends GeoModel<ImpCloneEntity> {

    @Override
    public ResourceLocation getModelResource(ImpCloneEntity animatable) {
        return new ResourceLocation("mythsandlegends", "geo/entity/imp_clone.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpCloneEntity animatable) {
        return new ResourceLocation("mythsandlegends", "textures/entity/imp_clone.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpCloneEntity animatable) {
        return new ResourceLocation("mythsandlegends", "animations/entity/imp_clone.animation.json");
    }

    @Override
    public void setCustomAnimations(ImpCloneEntity animatable, long instanceId, AnimationState<ImpCloneEntity> animationState) {
        // The bone named "head" is looked up in the loaded geometry on every call rather than
        // being cached in a field.
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }
}
