/*
 * Gives GeckoLib fixed locations for the gargoyle axe's geometry, texture and animation, all in
 * the mythsandlegends namespace under item folders. Each getter builds a new ResourceLocation per
 * call and ignores its argument, so every axe is drawn from the same files.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GargoyleAxeModel extends GeoModel<GargoyleAxeItem> {

    @Override
    public ResourceLocation getModelResource(GargoyleAxeItem gargoyleAxeItem) {
        return new ResourceLocation("mythsandlegends", "geo/item/gargoyle_axe.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleAxeItem gargoyleAxeItem) {
        return new ResourceLocation("mythsandlegends", "textures/item/gargoyle_axe.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleAxeItem gargoyleAxeItem) {
        return new ResourceLocation("mythsandlegends", "animations/item/gargoyle_axe.animation.json");
    }
}
