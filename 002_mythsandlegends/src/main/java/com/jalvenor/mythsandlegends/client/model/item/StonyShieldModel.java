/*
 * Maps the stony shield item to its GeckoLib geometry, texture and animation files. The argument
 * is never read, so all stony shields share these assets.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StonyShieldModel extends GeoModel<StonyShieldItem> {
    @Override
    public ResourceLocation getModelResource(StonyShieldItem stonyShieldItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/stony_shield.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(StonyShieldItem stonyShieldItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/stony_shield.png");
    }
    /**
     * Geometry, texture and animation all use the stony_shield name under item folders, so
     * renaming the asset means changing all three strings.
     */
    @Override
    public ResourceLocation getAnimationResource(StonyShieldItem stonyShieldItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/stony_shield.animation.json");
    }
}
