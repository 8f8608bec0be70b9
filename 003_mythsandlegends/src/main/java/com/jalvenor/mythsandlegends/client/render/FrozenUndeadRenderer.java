/*
 * Renders the Frozen Undead entity with GeckoLib. The animated model comes from FrozenUndeadModel,
 * the texture is a fixed path, and the render type is whatever GeoEntityRenderer picks by default.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.FrozenUndeadModel;
import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FrozenUndeadRenderer extends GeoEntityRenderer<FrozenUndeadEntity> {
    public FrozenUndeadRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FrozenUndeadModel());

        // it's our shadow
        this.shadowRadius = 0.5f;
    }

    @Override
    public ResourceLocation getTextureLocation(FrozenUndeadEntity animatable) {
        // Every Frozen Undead uses this one texture regardless of its state.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","textures/entity/frozen_undead.png");
    }

    @Nullable
    @Override
    public RenderType getRenderType(FrozenUndeadEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Delegates unchanged. The override only restates that the result may be null.
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

}
