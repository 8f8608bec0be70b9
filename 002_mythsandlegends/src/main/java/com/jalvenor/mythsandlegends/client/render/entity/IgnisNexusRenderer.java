/*
 * Binds the entity type ShadeJellyEntity to GeckoLib's default renderer, drawn with an
 * IgnisNexusModel. No layers or other settings are changed.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.IgnisNexusModel;
import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IgnisNexusRenderer extends GeoEntityRenderer<ShadeJellyEntity> {

    public IgnisNexusRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IgnisNexusModel());
    }
}
