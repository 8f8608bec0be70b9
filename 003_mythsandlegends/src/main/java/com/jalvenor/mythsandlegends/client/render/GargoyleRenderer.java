/*
 * Renders the Gargoyle with GeckoLib, and GargoyleModel supplies both its model and its texture.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.GargoyleModel;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GargoyleRenderer extends GeoEntityRenderer<GargoyleEntity> {

    public GargoyleRenderer(EntityRendererProvider.Context context) {
        super(context, new GargoyleModel());
        this.shadowRadius = 0.5f;
        // Adds a GeckoLib layer that draws the model's glowing parts at full brightness.
        addRenderLayer(new AutoGlowingGeoLayer(this));
    }





}
