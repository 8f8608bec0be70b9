/*
 * Returns the stony shield's fixed geometry, texture and animation locations to GeckoLib, each
 * built anew on every call from the mythsandlegends namespace and an item-folder path. The
 * argument is unused, so this model hands out the same files for every shield.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StonyShieldModel extends GeoModel<StonyShieldItem> {

    @Override
    public ResourceLocation getModelResource(StonyShieldItem stonyShieldItem) {
        return new ResourceLocation("mythsandlegends", "geo/item/stony_shield.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StonyShieldItem stonyShieldItem) {
        return new ResourceLocation("mythsandlegends", "textures/item/stony_shield.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StonyShieldItem stonyShieldItem) {
        return new ResourceLocation("mythsandlegends", "animations/item/stony_shield.animation.json");
    }

}
