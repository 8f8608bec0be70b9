/*
 * Points GeckoLib at the altar's geometry, texture and animation files under the mythsandlegends
 * namespace. Each method ignores the animatable passed in, so all altars share the same three
 * assets.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarOfTheDeadBlockEntityModel extends GeoModel<AltarOfTheDeadBlockEntity> {
    @Override
    public ResourceLocation getModelResource(AltarOfTheDeadBlockEntity animatable) {
        return new ResourceLocation("mythsandlegends", "geo/block/altar_of_the_dead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarOfTheDeadBlockEntity animatable) {
        return new ResourceLocation("mythsandlegends", "textures/block/altar_of_the_dead.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AltarOfTheDeadBlockEntity animatable) {
        // The IDLE loop that AltarOfTheDeadBlockEntity requests is looked up in this animation
        // file.
        return new ResourceLocation("mythsandlegends", "animations/block/altar_of_the_dead.animation.json");
    }
}
