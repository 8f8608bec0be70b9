/*
 * Supplies GeckoLib with the geometry, texture and animation files for the umbral orb projectile.
 * Each getter ignores its entity argument, so every orb shares one fixed set of assets in the
 * "mythsandlegends" namespace.
 */
package com.jalvenor.mythsandlegends.client.model.projectile;

import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UmbralOrbModel extends GeoModel<UmbralOrbEntity> {

    @Override
    public ResourceLocation getModelResource(UmbralOrbEntity entity) {
        return new ResourceLocation("mythsandlegends", "geo/projectile/umbral_doom_orb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UmbralOrbEntity entity) {
        return new ResourceLocation("mythsandlegends", "textures/entity/umbral_orb/umbral_doom_orb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UmbralOrbEntity entity) {
        // The geometry, texture and animation files all use the umbral_doom_orb stem, so a rename
        // has to be made in all three strings.
        return new ResourceLocation("mythsandlegends", "animations/projectile/umbral_doom_orb.animation.json");
    }

}
