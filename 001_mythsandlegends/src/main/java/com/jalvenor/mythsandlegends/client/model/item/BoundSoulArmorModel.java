/*
 * Maps BoundSoulArmorItem to the geometry, texture and animation files GeckoLib uses to draw it.
 * All three paths are fixed and do not depend on the item passed in. The texture sits under
 * textures/models, while the geometry is under geo/armor and the animation under animations/item.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BoundSoulArmorModel extends GeoModel<BoundSoulArmorItem> {

    @Override
    public ResourceLocation getModelResource(BoundSoulArmorItem animatable) {
        return new ResourceLocation("mythsandlegends", "geo/armor/bound_soul_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BoundSoulArmorItem animatable) {
        return new ResourceLocation("mythsandlegends", "textures/models/bound_soul_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BoundSoulArmorItem animatable) {
        return new ResourceLocation("mythsandlegends", "animations/item/bound_soul_armor.animation.json");
    }
}
