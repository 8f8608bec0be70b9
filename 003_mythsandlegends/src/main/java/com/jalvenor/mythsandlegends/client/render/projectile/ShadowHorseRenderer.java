/*
 * Draws the shadow horse projectile with GeckoLib through ShadowHorseModel, with inherited shadow
 * settings and no extra layers.
 */
package com.jalvenor.mythsandlegends.client.render.projectile;

import com.jalvenor.mythsandlegends.client.model.projectile.ShadowHorseModel;
import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ShadowHorseRenderer extends GeoEntityRenderer<ShadowHorseEntity> {
    public ShadowHorseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ShadowHorseModel());
    }
}
