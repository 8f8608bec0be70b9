/*
 * Curios calls render for the worn Fire Heart. The method takes a cutout, no-culling entity buffer
 * for the model's texture and draws the model into the pose stack it is given. It applies no
 * transform or animation of its own. The model is baked once in the constructor, and getModel
 * exposes that same instance.
 */
package com.jalvenor.mythsandlegends.client.render.item.curio;

import com.jalvenor.mythsandlegends.client.model.item.curio.FireHeartModel;
import com.jalvenor.mythsandlegends.client.render.layer.curio.MLModelLayers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws the Fire Heart on its wearer's body, from the layer MLModelLayers registers.
 */
public class FireHeartRenderer implements ICurioRenderer {
    private final FireHeartModel model;

    public FireHeartRenderer() {
        // Baking needs the client's entity model set, so construct this on the client after the
        // FIRE_HEART layer definition is registered. Otherwise the layer lookup fails.
        this.model = new FireHeartModel(Minecraft.getInstance().getEntityModels().bakeLayer(MLModelLayers.FIRE_HEART));
    }

    public FireHeartModel getModel() {
        return model;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        VertexConsumer consumer = renderTypeBuffer.getBuffer(RenderType.entityCutoutNoCull(model.getModelTexture()));
        // NO_OVERLAY skips the hurt and flash tint. The light from Curios is passed through
        // unchanged.
        model.renderToBuffer(matrixStack, consumer, light, OverlayTexture.NO_OVERLAY);
    }
}
