package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.CoglingModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the cogling; the model picks its files and head pose.
 */
public class CoglingRenderer extends GeoEntityRenderer<CoglingEntity> {
    public CoglingRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CoglingModel());
        // Shadow radius in blocks, the smallest among this mod's entity renderers.
        this.shadowRadius = 0.3f;
    }
}
