/*
 * Supplies GeckoLib with the geometry, texture and animation files for the stone sanctum block
 * entity. All three are constant paths in the mythsandlegends namespace and ignore the block
 * entity argument. The pose is left entirely to keyframe animation.
 */
package com.jalvenor.mythsandlegends.client.model.block;

import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StoneSanctumBlockEntityModel extends GeoModel<StoneSanctumBlockEntity> {
    @Override
    public ResourceLocation getModelResource(StoneSanctumBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/block/stone_sanctum.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StoneSanctumBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/block/stone_sanctum.png");
    }

    /**
     * Animation names used by the block entity's controllers must exist in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(StoneSanctumBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/block/stone_sanctum.animation.json");
    }
}
