/*
 * Renders CondemnedEntity with GeckoLib and a CondemnedModel, overriding three hooks. Every draw
 * uses RenderType.m_110473_ on the texture. m_6086_ returns 15 for any position. The death tilt is
 * 0.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.CondemnedModel;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CondemnedRenderer extends GeoEntityRenderer<CondemnedEntity> {

    public CondemnedRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CondemnedModel());
    }


    @Override
    public @Nullable RenderType getRenderType(CondemnedEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only the texture affects the result; bufferSource and partialTick are ignored.
        return RenderType.m_110473_(texture);
    }


    @Override
    protected int m_6086_(CondemnedEntity pEntity, BlockPos pos) {
        return 15;
    }

    @Override
    protected float getDeathMaxRotation(final CondemnedEntity entity) {
        return 0.0F;
    }
}
