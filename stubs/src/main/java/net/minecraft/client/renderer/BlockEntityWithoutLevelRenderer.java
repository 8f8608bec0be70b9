// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the base of custom item renderers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {
    }

    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        m_108829_(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
    }

    /**
     * Draws nothing here; Minecraft's draws vanilla items such as chests, shields and skulls.
     */
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
