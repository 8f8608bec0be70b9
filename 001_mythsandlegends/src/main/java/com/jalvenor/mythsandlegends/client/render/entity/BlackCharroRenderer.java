/*
 * Draws the black charro boss with GeckoLib using its own model and two extra render layers. It
 * also returns a fixed value from m_6086_ and turns off the death tilt.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.BlackCharroModel;
import com.jalvenor.mythsandlegends.client.render.layer.living.black_charro.BlackCharroAfterImageLayer;
import com.jalvenor.mythsandlegends.client.render.layer.living.black_charro.BlackCharroLayer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlackCharroRenderer extends GeoEntityRenderer<BlackCharroEntity> {

    public BlackCharroRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BlackCharroModel());
        this.f_114477_ = 0.5f;
        // GeckoLib runs render layers in the order they are added, so the after-image layer is
        // drawn after the base black charro layer.
        addRenderLayer(new BlackCharroLayer(this));
        addRenderLayer(new BlackCharroAfterImageLayer(this));
    }

    @Override
    protected int m_6086_(BlackCharroEntity entity, BlockPos blockPos) {
        // Always 15, whatever the entity or blockPos, so neither argument affects the result.
        return 15;
    }

    @Override
    protected float getDeathMaxRotation(BlackCharroEntity entity) {
        // A maximum of 0 keeps the body from rotating while it dies.
        return 0f;
    }

}
