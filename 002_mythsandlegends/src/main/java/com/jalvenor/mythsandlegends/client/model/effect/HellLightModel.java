/*
 * Tells GeckoLib where to find the geometry, texture and animation files for HellLightEntity. All
 * three sit under the mythsandlegends namespace. Each method returns the same fixed path for every
 * animatable it receives.
 */
package com.jalvenor.mythsandlegends.client.model.effect;

import com.jalvenor.mythsandlegends.entity.effects.HellLightEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HellLightModel extends GeoModel<HellLightEntity>{

    @Override
    public ResourceLocation getModelResource(HellLightEntity animatable) {
        // The three paths share the base name hell_light, so renaming the asset means changing all
        // of them.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","geo/entity/hell_light.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HellLightEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/hell_light.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HellLightEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","animations/entity/hell_light.animation.json");
    }
    
}
