/*
 * Tells GeckoLib where to find the geometry, texture and animation for the altar of the dead block
 * item. Each getter ignores its argument and returns a fixed location in the mythsandlegends
 * namespace.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarOfTheDeadBlockItemModel extends GeoModel<AltarOfTheDeadBlockItem> {

    /**
     * The block item reuses geometry from the geo/block folder rather than an item-specific file.
     */
    @Override
    public ResourceLocation getModelResource(AltarOfTheDeadBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/block/altar_of_the_dead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarOfTheDeadBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/block/altar_of_the_dead.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AltarOfTheDeadBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/block/altar_of_the_dead.animation.json");
    }
}
