/*
 * Renders the umbral orb projectile through GeckoLib, drawing it translucent at full block light
 * with an added glow layer and a shadow beneath it.
 */
package com.jalvenor.mythsandlegends.client.renderer.projectile;

import com.jalvenor.mythsandlegends.client.model.projectile.UmbralOrbModel;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class UmbralOrbRenderer extends GeoEntityRenderer<UmbralOrbEntity> {

    public UmbralOrbRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UmbralOrbModel());
        // The shadow under the orb spans half a block in radius.
        this.shadowRadius = 0.5f;
        // Adds a second glowing pass over the base model, taken from the model's glowmask texture.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));

    }
    @Override
    protected int getBlockLightLevel(UmbralOrbEntity pEntity, BlockPos pPos) {
        // Always 15, the top block light level, so the orb looks fully lit whatever the real light
        // at its position.
        return 15;
    }
    @Nullable
    @Override
    public RenderType getRenderType(UmbralOrbEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Translucent entity rendering lets partly transparent pixels of the orb's texture blend
        // with the scene behind.
        return RenderType.entityTranslucent(texture);
    }

}
