package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.AmarokModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the amarok; the model picks its texture and head pose.
 */
public class AmarokRenderer extends GeoEntityRenderer<AmarokEntity> {
    public AmarokRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AmarokModel());
        // Shadow radius in blocks, wider than the 0.5 most of this mod's renderers use.
        this.shadowRadius = 0.8f;
    }

    /**
     * Zero keeps the body upright for its own death animation.
     */
    @Override
    protected float getDeathMaxRotation(AmarokEntity animatable) {
        return 0.0F;
    }
}
