/*
 * Maps the winter stalker armor item to its GeckoLib geometry and texture in the mythsandlegends
 * namespace, supplying no animation file.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.armor.WinterStalkerArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WinterStalkerArmorModel extends GeoModel<WinterStalkerArmorItem> {
    @Override
    public ResourceLocation getModelResource(WinterStalkerArmorItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/armor/winter_stalker_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WinterStalkerArmorItem animatable) {
        // Unlike the other models here, the texture sits under textures/models rather than
        // textures/item.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/winter_stalker_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WinterStalkerArmorItem animatable) {
        // No animation location is given, so this model provides only geometry and texture.
        return null;
    }
}
