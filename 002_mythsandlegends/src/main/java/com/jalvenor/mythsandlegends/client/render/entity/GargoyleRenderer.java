/*
 * Renders GargoyleEntity with GeckoLib and a GargoyleModel. The constructor adds a glow layer and
 * sets the inherited f_114477_ to 0.5; neither step depends on the other.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.GargoyleModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GargoyleRenderer extends GeoEntityRenderer<GargoyleEntity> {

    public GargoyleRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GargoyleModel());
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.f_114477_ = 0.5f;
    }

    @Override
    protected float getDeathMaxRotation(final GargoyleEntity entity) {
        return 0.0F;
    }
}
