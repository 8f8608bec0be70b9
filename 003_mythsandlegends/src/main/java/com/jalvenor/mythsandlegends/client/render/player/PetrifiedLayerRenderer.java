/*
 * Draws the whole player model a second time with a stone texture while the player has the
 * PETRIFIED effect, as a layer on the player renderer. Each frame it re-runs the model's m_6839_
 * and m_6973_ setup with the same limb, tick and head inputs the main render received. It then
 * renders with its own texture, so the overlay lines up with the body beneath it.
 */
package com.jalvenor.mythsandlegends.client.render.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.registry.MLEffects;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PetrifiedLayerRenderer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation PETRIFIED_TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/petrified_body.png");

    public PetrifiedLayerRenderer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> pRenderer) {
        super(pRenderer);
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, AbstractClientPlayer pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // Players without the effect get no extra pass at all.
        if (!pLivingEntity.m_21023_(MLEffects.PETRIFIED.get())) return;

        PlayerModel<AbstractClientPlayer> model = this.m_117386_();

        this.m_117386_().m_102872_(model);

        model.m_6839_(pLivingEntity, pLimbSwing, pLimbSwingAmount, pPartialTick);
        model.m_6973_(pLivingEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);

        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(PETRIFIED_TEXTURE));
        // Uses the incoming packed light and a white colour at full alpha, so the texture is drawn
        // untinted.
        model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.F, 1.F, 1.F, 1.F);
    }
}
