/*
 * Draws the elytra for players whose chest item passes the parent's elytra check. It swaps in the
 * Contributor cape texture when that cape applies and the cape part is shown, and otherwise hands
 * the whole call to the vanilla layer. The check in render picks the path each frame; on the
 * contributor path the layer poses its own elytra model from the player model and draws it itself.
 * getElytraTexture repeats the first two conditions, so any caller asking this layer for a texture
 * gets the contributor texture whenever they hold.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the elytra with the Contributor cape texture for players that use the Contributor cape
 * and have their cape shown; everyone else falls back to the vanilla {@link ElytraLayer}.
 */
public class ContributorElytraLayer extends ElytraLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * A separate elytra model baked from the vanilla elytra layer definition; render copies the
     * parent model's state into it and poses it again every frame before drawing.
     */
    private final ElytraModel<AbstractClientPlayer> model;

    public ContributorElytraLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent, EntityModelSet modelSet) {
        super(parent, modelSet);
        this.model = new ElytraModel<>(modelSet.bakeLayer(ModelLayers.ELYTRA));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer livingEntity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        ItemStack itemstack = livingEntity.getItemBySlot(EquipmentSlot.CHEST);
        // All three conditions must hold. If the chest item fails the elytra check, the vanilla
        // path below runs, and the vanilla layer draws nothing for that item anyway.
        boolean useContributor = ContributorCapeLayer.shouldUseContributorCape(livingEntity)
                && livingEntity.isModelPartShown(PlayerModelPart.CAPE)
                && this.shouldRender(itemstack, livingEntity);

        if (!useContributor) {
            super.render(poseStack, buffer, packedLight, livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            return;
        }

        // The push here and the pop at the end keep the z offset local to the wings; without the
        // pop, the offset would carry over into every later layer drawn for this player.
        poseStack.pushPose();
        poseStack.translate(0.0F, 0.0F, 0.125F);
        // Copies the parent model's shared state first, then setupAnim poses the wings from the
        // player's current movement, so they follow the body in the same frame.
        this.getParentModel().copyPropertiesTo(this.model);
        this.model.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // hasFoil adds the enchantment glint over the cape texture when the chest item is
        // enchanted. The colour -1 passed below has every bit set, which is opaque white, so the
        // texture is not tinted.
        VertexConsumer vertexConsumer = ItemRenderer.getArmorFoilBuffer(buffer,
                RenderType.armorCutoutNoCull(ContributorCapeLayer.CAPE_TEXTURE), itemstack.hasFoil());
        this.model.renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
    }

    @Override
    public ResourceLocation getElytraTexture(ItemStack stack, AbstractClientPlayer entity) {
        if (ContributorCapeLayer.shouldUseContributorCape(entity) && entity.isModelPartShown(PlayerModelPart.CAPE)) {
            return ContributorCapeLayer.CAPE_TEXTURE;
        }
        return super.getElytraTexture(stack, entity);
    }
}
