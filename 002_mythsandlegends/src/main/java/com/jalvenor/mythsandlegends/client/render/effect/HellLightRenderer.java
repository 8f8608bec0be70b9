/*
 * Renders HellLightEntity through GeckoLib with a HellLightModel. The constructor sets the
 * inherited f_114477_ to 0. m_6086_ returns a constant 15 for any entity and position. Every draw
 * uses RenderType.m_110473_ on the model's texture instead of GeckoLib's default render type.
 */
package com.jalvenor.mythsandlegends.client.render.effect;

import com.jalvenor.mythsandlegends.client.model.effect.HellLightModel;
import com.jalvenor.mythsandlegends.entity.effects.HellLightEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HellLightRenderer extends GeoEntityRenderer<HellLightEntity> {
    public HellLightRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new HellLightModel());
        this.f_114477_ = 0.0f;
    }

    @Override
    protected int m_6086_(HellLightEntity lightEntity, BlockPos pos) {
        return 15;
    }

    @Override
    public @Nullable RenderType getRenderType(HellLightEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // bufferSource and partialTick are not consulted; only the texture decides the returned
        // type.
        return RenderType.m_110473_(texture);
    }
}
