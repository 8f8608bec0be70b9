/*
 * Renders AbaddonEntity with GeckoLib using an AbaddonModel, and sets the inherited f_114477_ to
 * 0.5 in the constructor.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.AbaddonModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AbaddonRenderer extends GeoEntityRenderer<AbaddonEntity> {

    public AbaddonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AbaddonModel());
        this.f_114477_ = 0.5f;
    }

    /**
     * GeckoLib uses this value as the maximum tilt during death; 0 keeps the model upright while
     * it dies.
     */
    protected float getDeathMaxRotation(AbaddonEntity entityLivingBaseIn) {
        return 0.0F;
    }
}
