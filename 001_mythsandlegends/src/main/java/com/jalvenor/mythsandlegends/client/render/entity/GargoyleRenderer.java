/*
 * Renders the gargoyle through GeckoLib with its model and a single auto-glowing layer.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.GargoyleModel;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GargoyleRenderer extends GeoEntityRenderer<GargoyleEntity> {

    public GargoyleRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GargoyleModel());
        this.f_114477_ = 0.5f;
        // This layer adds a second pass from the model's glowmask texture, so the masked parts
        // appear lit.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
