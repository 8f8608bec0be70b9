/*
 * Draws the umbral hand effect entity with GeckoLib through UmbralHandModel, using the inherited
 * shadow settings and no extra render layers.
 */
package com.jalvenor.mythsandlegends.client.render.effect;

import com.jalvenor.mythsandlegends.client.model.entity.UmbralHandModel;
import com.jalvenor.mythsandlegends.entity.effects.UmbralHandEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UmbralHandRenderer extends GeoEntityRenderer<UmbralHandEntity> {
    public UmbralHandRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UmbralHandModel());
    }
}
