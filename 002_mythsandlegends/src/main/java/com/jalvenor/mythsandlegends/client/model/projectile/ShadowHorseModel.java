/*
 * Maps every ShadowHorseEntity to fixed GeckoLib resources in the mythsandlegends namespace: one
 * geometry file, one texture and one animation file. Each method ignores its entity argument and
 * returns a constant path, so all shadow horses share the same look and animations.
 */
package com.jalvenor.mythsandlegends.client.model.projectile;

import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShadowHorseModel extends GeoModel<ShadowHorseEntity> {

    @Override
    public ResourceLocation getModelResource(ShadowHorseEntity shadowHorseEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/shadow_horse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShadowHorseEntity shadowHorseEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/shadow_horse.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ShadowHorseEntity shadowHorseEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/shadow_horse.animation.json");
    }
}
