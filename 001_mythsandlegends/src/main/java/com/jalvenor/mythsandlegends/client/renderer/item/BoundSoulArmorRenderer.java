/*
 * Renders the bound soul armor pieces through GeckoLib using their armor model, and overrides the
 * render type so the armor's texture is drawn translucent instead of with the default type.
 */
package com.jalvenor.mythsandlegends.client.renderer.item;

import com.jalvenor.mythsandlegends.client.model.item.BoundSoulArmorModel;
import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class BoundSoulArmorRenderer extends GeoArmorRenderer<BoundSoulArmorItem> {

    public BoundSoulArmorRenderer() {
        super(new BoundSoulArmorModel());
    }

    @Override
    public RenderType getRenderType(BoundSoulArmorItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Translucent entity rendering blends texture pixels that have partial alpha with whatever
        // lies behind them.
        return RenderType.entityTranslucent(texture);
    }
}
