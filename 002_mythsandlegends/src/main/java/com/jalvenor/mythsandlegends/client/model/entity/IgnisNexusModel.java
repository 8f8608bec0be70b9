/*
 * Maps ShadeJellyEntity to the ignis_nexus geometry, texture and animation files for GeckoLib.
 * There is no custom animation step, so the entity is posed only by its keyframe animations.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The type parameter decides which entity type this model can render. None of the returned
 * locations depend on the entity passed in.
 */
public class IgnisNexusModel extends GeoModel<ShadeJellyEntity> {

    @Override
    public ResourceLocation getModelResource(ShadeJellyEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/ignis_nexus.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShadeJellyEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/ignis_nexus.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ShadeJellyEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/ignis_nexus.animation.json");
    }
}
