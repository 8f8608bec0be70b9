/*
 * Renders LampadEntity with GeckoLib's default renderer and a LampadModel. Its only change is
 * setting the inherited f_114477_ to 0.5; the death tilt and render type keep GeckoLib's defaults.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.LampadModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LampadRenderer extends GeoEntityRenderer<LampadEntity> {

    public LampadRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LampadModel());
        this.f_114477_ = 0.5f;
    }

}
