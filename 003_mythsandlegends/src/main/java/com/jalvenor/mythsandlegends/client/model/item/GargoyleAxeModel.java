/*
 * Supplies GeckoLib with the geometry, in-hand texture and animation locations for the gargoyle
 * axe item, all under the mythsandlegends namespace.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GargoyleAxeModel extends GeoModel<GargoyleAxeItem> {
    /**
     * Each method ignores the item instance it is given, so every gargoyle axe resolves to the
     * same three assets.
     */
    @Override
    public ResourceLocation getModelResource(final GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/gargoyle_axe.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(final GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/gargoyle_axe_in_hand.png");
    }

    @Override
    public ResourceLocation getAnimationResource(final GargoyleAxeItem gargoyleAxeItem) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/gargoyle_axe.animation.json");
    }
}
