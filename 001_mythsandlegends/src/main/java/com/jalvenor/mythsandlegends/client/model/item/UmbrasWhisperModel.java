/*
 * Supplies GeckoLib with the fixed geometry, texture and animation locations for
 * UmbrasWhisperItem, and the item argument is ignored. The texture sits in its own umbras_whisper
 * subfolder, while the geometry and animation files are directly under geo/item and
 * animations/item.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UmbrasWhisperModel extends GeoModel<UmbrasWhisperItem> {

    @Override
    public ResourceLocation getModelResource(UmbrasWhisperItem animatable) {
        return new ResourceLocation("mythsandlegends", "geo/item/umbras_whisper.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UmbrasWhisperItem animatable) {
        return new ResourceLocation("mythsandlegends", "textures/item/umbras_whisper/umbras_whisper.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UmbrasWhisperItem animatable) {
        return new ResourceLocation("mythsandlegends", "animations/item/umbras_whisper.animation.json");
    }
}
