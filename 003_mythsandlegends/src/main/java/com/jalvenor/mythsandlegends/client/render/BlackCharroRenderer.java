/*
 * Draws the Black Charro mob with the vanilla mob-rendering pipeline. The constructor bakes its
 * model from a registered layer, every entity gets the same texture, and the render call passes
 * straight through to MobRenderer.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jalvenor.mythsandlegends.client.model.BlackCharroModel;
import com.jalvenor.mythsandlegends.client.model.ModelLayers;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BlackCharroRenderer extends MobRenderer<BlackCharroEntity, BlackCharroModel<BlackCharroEntity>> {

    public BlackCharroRenderer(EntityRendererProvider.Context pContext) {
        // The 0.5f argument is the shadow radius in blocks.
        super(pContext, new BlackCharroModel<>(pContext.bakeLayer(ModelLayers.BLACK_CHARRO)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(BlackCharroEntity pEntity) {
        // Resolves under the mythsandlegends asset namespace, and does not vary with the entity's
        // state.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro.png");
    }

    @Override
    public void render(BlackCharroEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {


        super.render(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
}
