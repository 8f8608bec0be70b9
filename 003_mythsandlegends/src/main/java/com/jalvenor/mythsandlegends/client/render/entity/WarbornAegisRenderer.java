/*
 * Renders the warborn aegis boss through GeckoLib using its model and a 0.5 shadow radius.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.WarbornAegisModel;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WarbornAegisRenderer extends GeoEntityRenderer<WarbornAegisEntity> {
    public WarbornAegisRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WarbornAegisModel());
        this.shadowRadius = 0.5f;
    }

    /**
     * Returning zero replaces GeckoLib's default death rotation, so the boss stays upright instead
     * of tipping over during death.
     */
    @Override
    protected float getDeathMaxRotation(WarbornAegisEntity animatable) {
        return 0.0F;
    }
}
