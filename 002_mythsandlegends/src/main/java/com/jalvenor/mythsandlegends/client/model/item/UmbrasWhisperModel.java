/*
 * Supplies GeckoLib with the umbras whisper item's geometry, texture and animation locations. Each
 * getter returns a fixed path in the mythsandlegends namespace and ignores the item passed in.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UmbrasWhisperModel extends GeoModel<UmbrasWhisperItem> {
    @Override
    public ResourceLocation getModelResource(UmbrasWhisperItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/item/umbras_whisper.geo.json");
    }
    /**
     * A new location is built on each call rather than cached in a field.
     */
    @Override
    public ResourceLocation getTextureResource(UmbrasWhisperItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/item/umbras_whisper.png");
    }
    @Override
    public ResourceLocation getAnimationResource(UmbrasWhisperItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/item/umbras_whisper.animation.json");
    }
}
