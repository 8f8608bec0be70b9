/*
 * Renders the Umbra's Whisper item through GeckoLib with its model, adds a glow layer over the
 * base pass, and draws the base pass as translucent with face culling.
 */
package com.jalvenor.mythsandlegends.client.renderer.item;

import com.jalvenor.mythsandlegends.client.model.item.UmbrasWhisperModel;
import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class UmbrasWhisperRenderer extends GeoItemRenderer<UmbrasWhisperItem> {

    public UmbrasWhisperRenderer() {
        super(new UmbrasWhisperModel());
        // GeckoLib's auto-glowing layer draws a second pass from a glowmask texture at full
        // brightness, so the masked parts stay bright in the dark.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Nullable
    @Override
    public RenderType getRenderType(UmbrasWhisperItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Uses translucent item rendering with back-face culling, so faces pointing away from the
        // camera are skipped.
        return RenderType.itemEntityTranslucentCull(texture);
    }
}
