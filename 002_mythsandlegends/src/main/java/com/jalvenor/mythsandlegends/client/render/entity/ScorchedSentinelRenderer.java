/*
 * Renders ScorchedSentinelEntity with GeckoLib and a ScorchedSentinelModel, sets the inherited
 * f_114477_ to 0.5, and removes the death tilt.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.ScorchedSentinelModel;
import com.jalvenor.mythsandlegends.entity.ScorchedSentinelEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScorchedSentinelRenderer extends GeoEntityRenderer<ScorchedSentinelEntity> {

    public ScorchedSentinelRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ScorchedSentinelModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    protected float getDeathMaxRotation(final ScorchedSentinelEntity entity) {
        return 0.0F;
    }
}
