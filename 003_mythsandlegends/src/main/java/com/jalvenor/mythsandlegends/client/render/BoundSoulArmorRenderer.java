/*
 * Renders Bound Soul armor through GeckoLib, taking geometry and animation from
 * BoundSoulArmorModel and drawing them translucently.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.BoundSoulArmorModel;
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
            // A translucent render type lets semi-transparent texture pixels blend with what lies
            // behind them instead of showing as opaque.
            return RenderType.entityTranslucent(texture);
    }


}
