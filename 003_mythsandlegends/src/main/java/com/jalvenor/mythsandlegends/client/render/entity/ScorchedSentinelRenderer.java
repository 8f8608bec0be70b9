/*
 * Renders the scorched sentinel through GeckoLib using its model and a 0.5 shadow radius.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.ScorchedSentinelModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ScorchedSentinelEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScorchedSentinelRenderer extends GeoEntityRenderer<ScorchedSentinelEntity> {
    public ScorchedSentinelRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ScorchedSentinelModel());
        this.shadowRadius = 0.5f;
    }

    /**
     * Returning zero overrides GeckoLib's default death rotation, so the sentinel stays upright
     * instead of tipping onto its side as it dies.
     */
    @Override
    protected float getDeathMaxRotation(ScorchedSentinelEntity animatable) {
        return 0.0F;
    }
}
