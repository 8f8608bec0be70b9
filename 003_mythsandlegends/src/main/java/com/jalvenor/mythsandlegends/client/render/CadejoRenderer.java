/*
 * Draws the Cadejo mob through the standard mob renderer, baking its model from the CADEJO layer
 * and pairing it with one fixed texture. All actual drawing is left to MobRenderer.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jalvenor.mythsandlegends.client.model.CadejoModel;
import com.jalvenor.mythsandlegends.client.model.ModelLayers;
import com.jalvenor.mythsandlegends.entity.CadejoEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CadejoRenderer extends MobRenderer<CadejoEntity, CadejoModel<CadejoEntity>> {

    public CadejoRenderer(EntityRendererProvider.Context pContext) {
        // 0.5f sets the shadow radius. bakeLayer turns the registered layer definition into the
        // model parts that CadejoModel is built from.
        super(pContext, new CadejoModel<>(pContext.bakeLayer(ModelLayers.CADEJO)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(CadejoEntity pEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/cadejo.png");
    }

    @Override
    public void render(CadejoEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {


        // Pass-through override that changes nothing before or after the default render.
        super.render(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
}
