/*
 * Tells GeckoLib which geometry, texture and animation files render the gargoyle axe item. Each
 * method ignores its argument and returns a constant mythsandlegends path, so any renamed asset
 * must be changed here too.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GargoyleAxeModel extends GeoModel<GargoyleAxeItem> {

    @Override
    public ResourceLocation getModelResource(GargoyleAxeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/gargoyle_axe.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleAxeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/gargoyle_axe.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleAxeItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/gargoyle_axe.animation.json");
    }

}
