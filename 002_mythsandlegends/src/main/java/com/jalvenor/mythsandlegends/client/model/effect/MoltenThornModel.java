/*
 * Supplies GeckoLib with fixed geometry, texture and animation paths for MoltenThornEntity,
 * ignoring the animatable argument.
 */
package com.jalvenor.mythsandlegends.client.model.effect;

import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoltenThornModel extends GeoModel<MoltenThornEntity>{

    @Override
    public ResourceLocation getModelResource(MoltenThornEntity animatable) {
        // The assets are stored under infernal_thorn names rather than the entity's own name.
        // Renaming the files means changing all three paths together.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","geo/entity/infernal_thorn.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoltenThornEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/infernal_thorn.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoltenThornEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","animations/entity/infernal_thorn.animation.json");
    }
    
}
