/*
 * Gives GeckoLib the geometry, texture and animation locations for the soulpiercer armor,
 * returning the same constant paths for every piece whatever the argument.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.armor.SoulpiercerArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SoulpiercerArmorModel extends GeoModel<SoulpiercerArmorItem> {

    @Override
    public ResourceLocation getModelResource(SoulpiercerArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/armor/soulpiercer_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SoulpiercerArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/soulpiercer_armor.png");
    }

    /**
     * Loads the ironshade armor animation file, the same one IronshadeArmorModel returns, so edits
     * to that file change both armors.
     */
    @Override
    public ResourceLocation getAnimationResource(SoulpiercerArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/ironshade_armor.animation.json");
    }
}
