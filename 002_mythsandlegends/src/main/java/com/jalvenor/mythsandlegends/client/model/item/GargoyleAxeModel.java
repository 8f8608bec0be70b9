/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for the gargoyle axe
 * item. The item passed to each getter is never read, so every axe instance renders with the same
 * assets.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GargoyleAxeModel extends GeoModel<GargoyleAxeItem> {
    @Override
    public ResourceLocation getModelResource(GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/gargoyle_axe.geo.json");
    }
    /**
     * All three paths sit in item folders, so renaming an asset file means changing the matching
     * string here.
     */
    @Override
    public ResourceLocation getTextureResource(GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/gargoyle_axe.png");
    }
    @Override
    public ResourceLocation getAnimationResource(GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/gargoyle_axe.animation.json");
    }
}
