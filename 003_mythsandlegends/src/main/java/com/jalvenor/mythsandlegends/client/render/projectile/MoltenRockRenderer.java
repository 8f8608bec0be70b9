/*
 * Draws the molten rock projectile with MoltenRockModel, then draws it again through a glow layer
 * so the marked parts stay bright.
 */
package com.jalvenor.mythsandlegends.client.render.projectile;

import com.jalvenor.mythsandlegends.client.model.projectile.MoltenRockModel;
import com.jalvenor.mythsandlegends.entity.projectile.MoltenRockEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib renderer for the gargoyle's molten rock, glowing like the umbral orb.
 */
public class MoltenRockRenderer extends GeoEntityRenderer<MoltenRockEntity> {
    public MoltenRockRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MoltenRockModel());
        // GeckoLib's auto-glowing layer draws the model with its glowmask texture at full
        // brightness, so those parts do not darken in shade or at night.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
