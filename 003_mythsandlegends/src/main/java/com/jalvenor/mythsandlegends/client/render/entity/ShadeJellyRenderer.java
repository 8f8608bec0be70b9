/*
 * Renders the shade jelly through GeckoLib. It does not set shadowRadius, so it keeps the
 * inherited value.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.ShadeJellyModel;
import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ShadeJellyRenderer extends GeoEntityRenderer<ShadeJellyEntity> {
    public ShadeJellyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ShadeJellyModel());
    }

    /**
     * A zero maximum keeps the jelly from rolling onto its side when it dies.
     */
    @Override
    protected float getDeathMaxRotation(ShadeJellyEntity animatable) {
        return 0.0F;
    }
}
