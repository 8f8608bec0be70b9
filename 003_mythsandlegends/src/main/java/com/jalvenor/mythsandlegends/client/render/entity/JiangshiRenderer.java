/*
 * Renders the jiangshi through GeckoLib using its model and a 0.5 shadow radius. It adds no layers
 * and no overrides, so death keeps the library's default rotation.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.JiangshiModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JiangshiRenderer extends GeoEntityRenderer<JiangshiEntity> {
    public JiangshiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new JiangshiModel());
        this.shadowRadius = 0.5f;
    }
}
