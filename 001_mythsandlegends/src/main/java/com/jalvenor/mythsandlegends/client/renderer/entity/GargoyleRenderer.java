/*
 * Renders the gargoyle as a GeckoLib model with a half-block shadow and an extra glow layer drawn
 * over its base texture.
 */
package com.jalvenor.mythsandlegends.client.renderer.entity;

import com.jalvenor.mythsandlegends.client.model.entity.GargoyleModel;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GargoyleRenderer extends GeoEntityRenderer<GargoyleEntity> {
    public GargoyleRenderer(EntityRendererProvider.Context context) {
        super(context, new GargoyleModel());
        this.shadowRadius = 0.5f;
        // AutoGlowingGeoLayer draws the model again with an emissive texture derived from the base
        // one, so marked parts stay bright in the dark.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
