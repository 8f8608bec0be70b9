/*
 * Renders the Black Charro boss as a GeckoLib model with a half-block shadow. It is always drawn
 * at full block light and does not tip over when it dies.
 */
package com.jalvenor.mythsandlegends.client.renderer.entity;

import com.jalvenor.mythsandlegends.client.model.entity.BlackCharroModel;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlackCharroRenderer extends GeoEntityRenderer<BlackCharroEntity> {

    public BlackCharroRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BlackCharroModel());
        this.shadowRadius = 0.5f;
    }

    /**
     * Returning 15, the highest block light level, ignores the light at pos, so the boss is always
     * drawn fully lit.
     */
    @Override
    protected int getBlockLightLevel(BlackCharroEntity entity, BlockPos pos) {
        return 15;
    }

    /**
     * A maximum death rotation of zero degrees cancels the sideways tip-over a dying entity
     * normally gets, so the model stays upright while it dies.
     */
    @Override
    protected float getDeathMaxRotation(BlackCharroEntity animatable) {
        return 0.0F;
    }
}
