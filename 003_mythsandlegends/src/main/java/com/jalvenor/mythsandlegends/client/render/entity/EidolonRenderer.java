package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.EidolonModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the eidolon; the model picks its files and head pose.
 */
public class EidolonRenderer extends GeoEntityRenderer<EidolonEntity> {
    public EidolonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EidolonModel());
        // Shadow radius in blocks, the same as the draugr and Candle Keeper.
        this.shadowRadius = 0.5f;
    }
}
