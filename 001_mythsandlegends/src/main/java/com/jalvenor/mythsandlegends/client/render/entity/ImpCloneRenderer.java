/*
 * Renders imp clones with GeckoLib. It swaps in a different render type and returns a constant
 * from m_6086_.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.ImpCloneModel;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ImpCloneRenderer extends GeoEntityRenderer<ImpCloneEntity> {

    public ImpCloneRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpCloneModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    protected int m_6086_(ImpCloneEntity entity, BlockPos blockPos) {
        // Always 15, whatever the clone or its block position.
        return 15;
    }

    @Override
    public RenderType getRenderType(ImpCloneEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type is built from the texture argument alone, through RenderType.m_110473_,
        // in place of GeckoLib's default. The animatable, buffer source and partial tick are
        // ignored.
        return RenderType.m_110473_(texture);
    }
}
