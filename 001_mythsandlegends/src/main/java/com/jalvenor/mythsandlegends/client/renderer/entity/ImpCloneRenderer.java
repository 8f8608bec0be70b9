/*
 * Renders the imp clone as a translucent GeckoLib model with a fixed texture, full brightness and
 * a small shadow. The texture lookup and the render type both use the same constant, so the
 * clone's look never changes with entity state.
 */
package com.jalvenor.mythsandlegends.client.renderer.entity;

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
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp_clone.png");

    public ImpCloneRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpCloneModel());
        // Shadow radius is in blocks, so 0.3 casts a smaller shadow than the 0.5 used for the
        // gargoyle.
        this.shadowRadius = 0.3f;
    }

    /**
     * The constant 15 ignores the light at pos, so the clone is always drawn at full brightness.
     */
    @Override
    protected int getBlockLightLevel(ImpCloneEntity entity, BlockPos pos) {
        return 15;
    }

    @Override
    public ResourceLocation getTextureLocation(ImpCloneEntity animatable) {
        return TEXTURE;
    }

    /**
     * entityTranslucent lets alpha in the texture show through. It is built from TEXTURE rather
     * than the texture argument, which gives the same result because getTextureLocation returns
     * that constant.
     */
    @Nullable
    @Override
    public RenderType getRenderType(ImpCloneEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(TEXTURE);
    }
}
