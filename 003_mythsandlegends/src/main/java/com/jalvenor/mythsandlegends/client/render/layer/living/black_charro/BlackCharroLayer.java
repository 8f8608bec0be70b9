/*
 * Adds a second texture pass over the boss model that depends on its phase. Phase 2 and phase 3
 * each have their own overlay texture, and any other phase draws nothing extra. The pass draws the
 * already baked model again with the chosen texture and skips invisible entities.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living.black_charro;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class BlackCharroLayer extends GeoRenderLayer<BlackCharroEntity> {
    /**
     * Both are built once per layer instance; render picks one of them by phase.
     */
    private final ResourceLocation PHASE_2_LAYER = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro/black_charro_phase_2.png");
    private final ResourceLocation PHASE_3_LAYER = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro/black_charro_phase_3.png");

    public BlackCharroLayer(GeoRenderer<BlackCharroEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, BlackCharroEntity animatable, BakedGeoModel bakedModel, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable.isInvisible()) return;
        // Phase 1, or any value other than 2 or 3, maps to null and ends the pass below.
        ResourceLocation layerTexture = switch (animatable.getPhase()) {
            case 2 -> PHASE_2_LAYER;
            case 3 -> PHASE_3_LAYER;
            default -> null;
        };

        if (layerTexture == null) {
            return;
        }
        // Cutout without culling draws only the texture's opaque pixels and keeps back faces, so
        // the base model stays visible wherever the overlay texture is transparent.
        RenderType layerRender = RenderType.entityCutoutNoCull(layerTexture);
        VertexConsumer vertexConsumer = bufferSource.getBuffer(layerRender);

        // The colour 0xFFFFFFFF is opaque white; packedOverlay is passed through so the hurt
        // flash still tints the overlay.
        getRenderer().reRender(
                bakedModel, poseStack, bufferSource, animatable, layerRender,
                vertexConsumer, partialTick, packedLight,
                packedOverlay, 0xFFFFFFFF
        );
    }
}
