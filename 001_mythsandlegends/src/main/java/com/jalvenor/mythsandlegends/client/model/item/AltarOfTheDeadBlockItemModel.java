/*
 * Lets GeckoLib render AltarOfTheDeadBlockItem with the altar's geometry, texture and animation
 * files. These are read from the geo/block, textures/block and animations/block folders rather
 * than from item folders, and the item argument is ignored by every getter.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarOfTheDeadBlockItemModel extends GeoModel<AltarOfTheDeadBlockItem> {

    @Override
    public ResourceLocation getModelResource(AltarOfTheDeadBlockItem animatable) {
        return new ResourceLocation("mythsandlegends", "geo/block/altar_of_the_dead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarOfTheDeadBlockItem animatable) {
        return new ResourceLocation("mythsandlegends", "textures/block/altar_of_the_dead.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AltarOfTheDeadBlockItem animatable) {
        return new ResourceLocation("mythsandlegends", "animations/block/altar_of_the_dead.animation.json");
    }
}
