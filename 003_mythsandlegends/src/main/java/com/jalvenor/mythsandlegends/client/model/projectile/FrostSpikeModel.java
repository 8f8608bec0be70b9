/*
 * Points GeckoLib at the frost spike projectile's assets, with its geometry and animation under
 * projectile folders and its texture under textures/entity.
 */
package com.jalvenor.mythsandlegends.client.model.projectile;

import com.jalvenor.mythsandlegends.entity.projectile.FrostSpikeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FrostSpikeModel extends GeoModel<FrostSpikeEntity> {

    @Override
    public ResourceLocation getModelResource(FrostSpikeEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/projectile/frost_spike.geo.json");
    }

    /**
     * The texture is looked up in the entity folder while the other two files are in projectile
     * folders, so moving assets means checking both locations.
     */
    @Override
    public ResourceLocation getTextureResource(FrostSpikeEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/frost_spike.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FrostSpikeEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/projectile/frost_spike.animation.json");
    }
}
