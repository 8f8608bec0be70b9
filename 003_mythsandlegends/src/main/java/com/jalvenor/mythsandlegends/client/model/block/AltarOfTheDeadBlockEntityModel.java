/*
 * Supplies GeckoLib with the geometry, texture and animation files for rendering the altar block
 * entity. Each getter returns a fixed location in the mythsandlegends namespace, whatever the
 * block entity's state. No bones are adjusted in code, so what is drawn comes entirely from these
 * three files.
 */
package com.jalvenor.mythsandlegends.client.model.block;

import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarOfTheDeadBlockEntityModel extends GeoModel<AltarOfTheDeadBlockEntity> {
    @Override
    public ResourceLocation getModelResource(AltarOfTheDeadBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/block/altar_of_the_dead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarOfTheDeadBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/block/altar_of_the_dead.png");
    }

    /**
     * Any animation the block entity's controllers play by name has to be defined in this file.
     */
    @Override
    public ResourceLocation getAnimationResource(AltarOfTheDeadBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/block/altar_of_the_dead.animation.json");
    }
}
