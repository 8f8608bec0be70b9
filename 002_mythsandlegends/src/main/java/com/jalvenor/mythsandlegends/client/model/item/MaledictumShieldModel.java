/*
 * Maps the maledictum shield item to its GeckoLib geometry, texture and animation files. Each
 * override returns a constant location and never reads the shield instance, so every shield looks
 * the same.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.MaledictumShieldItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MaledictumShieldModel extends GeoModel<MaledictumShieldItem> {
    @Override
    public ResourceLocation getModelResource(MaledictumShieldItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/maledictum_shield.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(MaledictumShieldItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/maledictum_shield.png");
    }
    /**
     * The three file names share the maledictum_shield stem, which keeps geometry, texture and
     * animation paired.
     */
    @Override
    public ResourceLocation getAnimationResource(MaledictumShieldItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/maledictum_shield.animation.json");
    }
}
