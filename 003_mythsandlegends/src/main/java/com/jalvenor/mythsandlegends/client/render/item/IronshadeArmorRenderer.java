/*
 * Draws the Ironshade armor through GeckoLib's armor renderer, using IronshadeArmorModel for
 * geometry and overriding the render type so the armor texture is blended rather than drawn
 * opaque.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.IronshadeArmorModel;
import com.jalvenor.mythsandlegends.item.armor.IronshadeArmorItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class IronshadeArmorRenderer extends GeoArmorRenderer<IronshadeArmorItem> {

    public IronshadeArmorRenderer() {
        super(new IronshadeArmorModel());
    }

    /**
     * entityTranslucent alpha-blends the texture, so partly transparent pixels show the body
     * underneath instead of being cut out or drawn solid.
     */
    @Override
    public RenderType getRenderType(IronshadeArmorItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(texture);
    }
}
