/*
 * Maps the stony shield item to its fixed GeckoLib geometry, texture and animation files in the
 * mythsandlegends namespace. The argument is ignored, so every shield instance renders with the
 * same assets.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StonyShieldModel extends GeoModel<StonyShieldItem> {

    @Override
    public ResourceLocation getModelResource(StonyShieldItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/stony_shield.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StonyShieldItem animatable) {
        // Like the gargoyle axe, the shield's texture lives under textures/item.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/stony_shield.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StonyShieldItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/stony_shield.animation.json");
    }

}
