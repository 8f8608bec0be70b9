/*
 * Draws the Soulpiercer armor through GeckoLib's armor renderer with SoulpiercerArmorModel,
 * switching the render type to a translucent one so the texture's alpha channel is honored.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.SoulpiercerArmorModel;
import com.jalvenor.mythsandlegends.item.armor.SoulpiercerArmorItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class SoulpiercerArmorRenderer extends GeoArmorRenderer<SoulpiercerArmorItem> {

    public SoulpiercerArmorRenderer() {
        super(new SoulpiercerArmorModel());
    }

    /**
     * entityTranslucent blends each pixel by its alpha, so semi-transparent parts of the armor
     * texture fade over the wearer rather than rendering as fully opaque or fully cut out.
     */
    @Override
    public RenderType getRenderType(SoulpiercerArmorItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(texture);
    }
}
