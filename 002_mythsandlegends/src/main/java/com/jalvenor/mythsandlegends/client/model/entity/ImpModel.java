/*
 * Lets each ImpEntity subtype choose its own geometry, texture and animation files by asking the
 * entity for them, so one generic model class can serve any subtype. The head bone is always
 * handed to HeadRotationHelper, with no state check.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ImpModel<T extends ImpEntity> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T animatable) {
        // Locations come from the entity on each call, so an entity that returns different
        // locations changes what is rendered without any change to this class.
        return animatable.getModelResource();
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return animatable.getTextureResource();
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animatable.getAnimationResource();
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, animationState);
    }
}
