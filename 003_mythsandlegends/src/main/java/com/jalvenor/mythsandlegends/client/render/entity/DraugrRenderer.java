package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.DraugrModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the draugr with a half-block shadow and no extra layers.
 */
public class DraugrRenderer extends GeoEntityRenderer<DraugrEntity> {
    public DraugrRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DraugrModel());
        // Radius is in blocks. DraugrModel supplies geometry, texture and animation.
        this.shadowRadius = 0.5f;
    }
}
