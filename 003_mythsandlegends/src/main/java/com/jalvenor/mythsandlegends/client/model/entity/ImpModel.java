/*
 * Renders any ImpEntity subtype by asking the entity itself for its geometry, texture and
 * animation locations, so one model class serves every variant that supplies its own files. A
 * per-frame hook always passes the head bone to MLEntityHelper.applyGeoHeadRotation.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * T lets a renderer bind this model to a specific ImpEntity subclass while sharing the same
 * delegation logic.
 */
public class ImpModel<T extends ImpEntity> extends GeoModel<T> {

    public ImpModel() {
    }

    /**
     * The three resource getters accept any ImpEntity and return whatever the entity reports, so a
     * subclass changes its look by overriding those entity methods, not by editing this model.
     */
    @Override
    public ResourceLocation getModelResource(ImpEntity animatable) {
        return animatable.getModelResource();
    }

    @Override
    public ResourceLocation getTextureResource(ImpEntity animatable) {
        return animatable.getTextureResource();
    }

    @Override
    public ResourceLocation getAnimationResource(ImpEntity animatable) {
        return animatable.getAnimationResource();
    }

    /**
     * There is no death check, so the helper runs in every frame for every imp variant. Each
     * variant's geometry needs a bone named "head".
     */
    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        GeoBone head = this.getAnimationProcessor().getBone("head");

        MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
    }
}
