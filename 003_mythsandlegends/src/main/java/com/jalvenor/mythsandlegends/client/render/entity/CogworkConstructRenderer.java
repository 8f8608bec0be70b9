package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.CogworkConstructModel;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the Cogwork Construct; the model picks its files and head pose.
 */
public class CogworkConstructRenderer extends GeoEntityRenderer<CogworkConstructEntity> {
    public CogworkConstructRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CogworkConstructModel());
        // Shadow radius of one full block, the widest among this mod's entity renderers.
        this.shadowRadius = 1.0f;
    }
}
