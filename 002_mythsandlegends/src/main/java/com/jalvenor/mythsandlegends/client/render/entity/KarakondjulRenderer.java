/*
 * Renders KarakondjulEntity with GeckoLib and a KarakondjulModel, sets the inherited f_114477_ to
 * 0.5, and disables the death tilt.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.KarakondjulModel;
import com.jalvenor.mythsandlegends.entity.KarakondjulEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KarakondjulRenderer extends GeoEntityRenderer<KarakondjulEntity> {

    public KarakondjulRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KarakondjulModel());
        this.f_114477_ = 0.5f;
    }

    /**
     * Returning 0 stops the model tipping over when the entity dies.
     */
    protected float getDeathMaxRotation(KarakondjulEntity entityLivingBaseIn) {
        return 0.0F;
    }
}
