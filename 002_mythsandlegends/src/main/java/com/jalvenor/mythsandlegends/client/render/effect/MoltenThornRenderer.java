/*
 * Renders MoltenThornEntity with GeckoLib's default entity renderer and a MoltenThornModel. No
 * layers, render type or other settings are changed, so all behaviour comes from
 * GeoEntityRenderer.
 */
package com.jalvenor.mythsandlegends.client.render.effect;

import com.jalvenor.mythsandlegends.client.model.effect.MoltenThornModel;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MoltenThornRenderer extends GeoEntityRenderer<MoltenThornEntity> {
    public MoltenThornRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MoltenThornModel());
    }
}
