/*
 * Draws the frost spike projectile with GeckoLib through FrostSpikeModel, adding no layers.
 */
package com.jalvenor.mythsandlegends.client.render.projectile;

import com.jalvenor.mythsandlegends.client.model.projectile.FrostSpikeModel;
import com.jalvenor.mythsandlegends.entity.projectile.FrostSpikeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the amarok's frost spike.
 */
public class FrostSpikeRenderer extends GeoEntityRenderer<FrostSpikeEntity> {
    public FrostSpikeRenderer(EntityRendererProvider.Context renderManager) {
        // No shadow radius is set here, so the inherited default applies.
        super(renderManager, new FrostSpikeModel());
    }
}
