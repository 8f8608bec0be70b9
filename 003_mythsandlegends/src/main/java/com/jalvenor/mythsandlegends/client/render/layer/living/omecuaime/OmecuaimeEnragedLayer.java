/*
 * A GeckoLib layer that redraws the Omecuaime's baked model with a fixed enraged texture on top of
 * the base pass. The layer reads only the entity's enraged flag each frame, so the overlay appears
 * and vanishes as soon as that flag changes.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living.omecuaime;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the enraged overlay on the Omecuaime while it is enraged.
 */
public class OmecuaimeEnragedLayer extends GeoRenderLayer<OmecuaimeEntity> {
    /**
     * One texture is shared by every Omecuaime; it lives under textures/entity/omecuaime in the
     * mythsandlegends namespace.
     */
    private static final ResourceLocation ENRAGED_LAYER = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/omecuaime/omecuaime_enraged.png");

    public OmecuaimeEnragedLayer(GeoRenderer<OmecuaimeEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, OmecuaimeEntity animatable, BakedGeoModel bakedModel, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // When the entity is not enraged, nothing is drawn and no buffer is requested.
        if (!animatable.isEnraged()) {
            return;
        }
        // Cutout with no culling lets transparent texels of the overlay show the base model
        // beneath and draws faces seen from behind.
        RenderType layerRender = RenderType.entityCutoutNoCull(ENRAGED_LAYER);
        VertexConsumer vertexConsumer = bufferSource.getBuffer(layerRender);

        // The same bones and pose are drawn again with the overlay texture at the pass's light and
        // overlay values; the all-ones colour leaves the texture untinted.
        getRenderer().reRender(
                bakedModel, poseStack, bufferSource, animatable, layerRender,
                vertexConsumer, partialTick, packedLight,
                packedOverlay, 0xFFFFFFFF
        );
    }
}
