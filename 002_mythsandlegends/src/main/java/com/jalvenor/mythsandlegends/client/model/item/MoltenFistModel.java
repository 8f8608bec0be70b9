/*
 * Supplies GeckoLib with the molten fist item's geometry, texture and animation locations, all
 * constant and independent of the item passed in.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.MoltenFistItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoltenFistModel extends GeoModel<MoltenFistItem> {
    @Override
    public ResourceLocation getModelResource(MoltenFistItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/molten_fist.geo.json");
    }

    /**
     * Uses the molten_fist_3d texture rather than a file named like the geometry, so renaming the
     * assets must update this string separately.
     */
    @Override
    public ResourceLocation getTextureResource(MoltenFistItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/molten_fist_3d.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoltenFistItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/molten_fist.animation.json");
    }
}
