/*
 * Points GeckoLib at the geometry, texture and animation for the infernum warplate armor. The
 * armor piece passed in is ignored, so all pieces share one set of assets.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.armor.InfernumWarplateArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfernumArmorModel extends GeoModel<InfernumWarplateArmorItem> {

    @Override
    public ResourceLocation getModelResource(InfernumWarplateArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/armor/infernum_warplate_armor.geo.json");
    }

    /**
     * The texture sits under textures/models, not in an armor folder beside the geometry.
     */
    @Override
    public ResourceLocation getTextureResource(InfernumWarplateArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/infernum_warplate_armor.png");
    }

    /**
     * Animations are read from the item animation folder even though the geometry lives under
     * geo/armor.
     */
    @Override
    public ResourceLocation getAnimationResource(InfernumWarplateArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/infernum_warplate_armor.animation.json");
    }
}
