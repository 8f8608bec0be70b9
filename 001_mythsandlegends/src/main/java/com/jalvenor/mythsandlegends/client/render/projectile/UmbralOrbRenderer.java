/*
 * Draws the umbral orb projectile through GeckoLib with UmbralOrbModel, adds an auto-glowing layer
 * over the base model, and supplies its own render type built from the entity's texture.
 */
package com.jalvenor.mythsandlegends.client.render.projectile;

import com.jalvenor.mythsandlegends.client.model.projectile.UmbralOrbModel;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class UmbralOrbRenderer extends GeoEntityRenderer<UmbralOrbEntity> {
    public UmbralOrbRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UmbralOrbModel());

        this.f_114477_ = 0.5f;

        // The glowing layer draws in addition to the base pass whose render type is chosen in
        // getRenderType below.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public RenderType getRenderType(UmbralOrbEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The buffer source and partial tick are ignored, so only the texture decides the render
        // type.
        return RenderType.m_110473_(texture);
    }
}
