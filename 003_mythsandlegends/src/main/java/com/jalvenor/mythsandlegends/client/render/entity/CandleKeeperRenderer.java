/*
 * Draws each Candle Keeper through GeckoLib with CandleKeeperModel, with a set shadow size and no
 * added layers.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.CandleKeeperModel;
import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the Candle Keeper.
 */
public class CandleKeeperRenderer extends GeoEntityRenderer<CandleKeeperEntity> {
    public CandleKeeperRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CandleKeeperModel());
        // The radius is in blocks, so 0.5 casts a shadow about one block across.
        this.shadowRadius = 0.5f;
    }
}
