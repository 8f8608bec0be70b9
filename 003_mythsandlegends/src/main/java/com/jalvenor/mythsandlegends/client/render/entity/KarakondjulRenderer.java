/*
 * Renders the karakondjul through GeckoLib using its model and a 0.5 shadow radius.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.KarakondjulModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KarakondjulRenderer extends GeoEntityRenderer<KarakondjulEntity> {
    public KarakondjulRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KarakondjulModel());
        this.shadowRadius = 0.5f;
    }

    /**
     * Returning zero replaces GeckoLib's default death rotation, so the body stays upright instead
     * of tipping onto its side as it dies.
     */
    @Override
    protected float getDeathMaxRotation(KarakondjulEntity animatable) {
        return 0.0F;
    }
}
