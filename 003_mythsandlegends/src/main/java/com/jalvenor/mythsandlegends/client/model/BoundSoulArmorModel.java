/*
 * Supplies GeckoLib with the fixed geometry, texture and animation resources for the bound soul
 * armor item, all under the mythsandlegends namespace. The same three paths are returned for every
 * item instance, so renaming an asset file means changing its path here.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BoundSoulArmorModel extends GeoModel<BoundSoulArmorItem> {
    @Override
    public ResourceLocation getModelResource(BoundSoulArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/bound_soul_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BoundSoulArmorItem animatable) {
        // The texture sits under textures/models, unlike the item models, which use textures/item.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/bound_soul_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BoundSoulArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/bound_soul_armor.animation.json");
    }
}
