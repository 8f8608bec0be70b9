/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the ironshade armor,
 * returning the same three paths for every armor piece whatever the argument.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.armor.IronshadeArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class IronshadeArmorModel extends GeoModel<IronshadeArmorItem> {

    @Override
    public ResourceLocation getModelResource(IronshadeArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/armor/ironshade_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IronshadeArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/ironshade_armor.png");
    }

    /**
     * SoulpiercerArmorModel also returns this animation file, so changes to it affect both armors.
     */
    @Override
    public ResourceLocation getAnimationResource(IronshadeArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/ironshade_armor.animation.json");
    }
}
