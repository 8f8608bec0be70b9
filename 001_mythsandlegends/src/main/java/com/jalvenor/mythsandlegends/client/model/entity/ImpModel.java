/*
 * Points GeckoLib at the imp's geometry, texture and animation files. Each getter ignores the
 * entity and returns the same fixed location, and no head turn is added here because
 * setCustomAnimations is not overridden.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.entity.ImpEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ImpModel extends GeoModel<ImpEntity> {

    @Override
    public ResourceLocation getModelResource(ImpEntity animatable) {
        return new ResourceLocation("mythsandlegends", "geo/entity/imp.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpEntity animatable) {
        return new ResourceLocation("mythsandlegends", "textures/entity/imp.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpEntity animatable) {
        return new ResourceLocation("mythsandlegends", "animations/entity/imp.animation.json");
    }

}
