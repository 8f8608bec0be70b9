/*
 * Renders WarbornAegisEntity with GeckoLib and a WarbornAegisModel, sets the inherited f_114477_
 * to 0.5, and disables the death tilt.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.WarbornAegisModel;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WarbornAegisRenderer extends GeoEntityRenderer<WarbornAegisEntity> {

    public WarbornAegisRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WarbornAegisModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    protected float getDeathMaxRotation(final WarbornAegisEntity entity) {
        return 0.0F;
    }
}
