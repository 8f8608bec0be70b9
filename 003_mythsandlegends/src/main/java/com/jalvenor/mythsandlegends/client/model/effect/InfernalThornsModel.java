/*
 * Gives GeckoLib the fixed geometry, texture and animation locations used to draw
 * MoltenThornEntity. The files are named infernal_thorn and not after the entity class, so
 * renaming either side means updating these paths. None of the methods read the entity.
 */
package com.jalvenor.mythsandlegends.client.model.effect;

import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfernalThornsModel extends GeoModel<MoltenThornEntity> {
    @Override
    public ResourceLocation getModelResource(MoltenThornEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/infernal_thorn.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoltenThornEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/infernal_thorn.png");
    }

    /**
     * The animation file is shared by every thorn instance, and no per-entity choice is made.
     */
    @Override
    public ResourceLocation getAnimationResource(MoltenThornEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/infernal_thorn.animation.json");
    }
}
