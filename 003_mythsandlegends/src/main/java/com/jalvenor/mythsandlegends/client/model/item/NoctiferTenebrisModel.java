/*
 * Tells GeckoLib where the noctifer tenebris item's geometry, in-hand texture and animation files
 * live in the mythsandlegends namespace.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.NoctiferTenebrisItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NoctiferTenebrisModel extends GeoModel<NoctiferTenebrisItem> {
    /**
     * The passed-in item is never consulted, so every instance shares one asset set. Renaming a
     * file means updating its path string here to match.
     */
    @Override
    public ResourceLocation getModelResource(NoctiferTenebrisItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/noctifer_tenebris.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NoctiferTenebrisItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/noctifer_tenebris_in_hand.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NoctiferTenebrisItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/noctifer_tenebris.animation.json");
    }
}
