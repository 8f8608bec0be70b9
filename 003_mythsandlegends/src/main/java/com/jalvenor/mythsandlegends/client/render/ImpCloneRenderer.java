/*
 * Draws the imp clone with GeckoLib using ImpCloneModel, at full block brightness and with a
 * translucent render type so the texture's alpha shows through.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.ImpCloneModel;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ImpCloneRenderer extends GeoEntityRenderer<ImpCloneEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/imp_clone.png");

    public ImpCloneRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpCloneModel());
        this.shadowRadius = 0.3f;
    }

    @Override
    protected int getBlockLightLevel(ImpCloneEntity pEntity, BlockPos pPos) {
        // 15 is the top of Minecraft's block light range of 0 to 15, so the clone renders fully
        // lit even in darkness.
        return 15;
    }

    @Override
    public ResourceLocation getTextureLocation(ImpCloneEntity animatable) {
        return TEXTURE;
    }

    @Override
    public @Nullable RenderType getRenderType(ImpCloneEntity animatable, ResourceLocation texture,
            @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Uses the fixed TEXTURE rather than the texture argument, so a texture chosen elsewhere
        // has no effect on the render type.
        return RenderType.entityTranslucent(TEXTURE);
    }
}
