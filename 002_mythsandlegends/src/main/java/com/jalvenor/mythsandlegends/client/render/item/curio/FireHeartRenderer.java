package com.jalvenor.mythsandlegends.client.render.item.curio;

import com.jalvenor.mythsandlegends.client.model.item.curio.FireHeartModel;
import com.jalvenor.mythsandlegends.client.render.layer.curio.MLModelLayers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws the Fire Heart on its wearer's body, from the layer MLModelLayers registers.
 */
public class FireHeartRenderer implements ICurioRenderer {
    private final FireHeartModel model;

    public FireHeartRenderer() {
        this.model = new FireHeartModel(Minecraft.getInstance().getEntityModels().bakeLayer(MLModelLayers.FIRE_HEART));
    }

    public FireHeartModel getModel() {
        return model;
    }

    @Override
    public void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack, MultiBufferSource renderTypeBuffer, int light) {
        VertexConsumer consumer = renderTypeBuffer.getBuffer(RenderType.entityCutoutNoCull(model.getModelTexture()));
        model.renderToBuffer(matrixStack, consumer, light, OverlayTexture.NO_OVERLAY);
    }
}
