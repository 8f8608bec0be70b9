/*
 * Points GeckoLib at the Candle Keeper's geometry, texture and animation files under the entity
 * subfolders of the mythsandlegends namespace. The entity argument is never read, so every Candle
 * Keeper looks the same.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Candle Keeper model with fixed geometry, texture and animation files.
 */
public class CandleKeeperModel extends GeoModel<CandleKeeperEntity> {
    @Override
    public ResourceLocation getModelResource(CandleKeeperEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/candle_keeper.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CandleKeeperEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/candle_keeper.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CandleKeeperEntity animatable) {
        // This file must define IDLE, WALK and AOE, the names that CandleKeeperEntity's two
        // controllers ask for.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/candle_keeper.animation.json");
    }
}
