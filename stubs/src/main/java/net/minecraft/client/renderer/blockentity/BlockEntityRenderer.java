// Stand-in for Minecraft's BlockEntityRenderer: only the members this mod calls. Nothing is drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    default void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        m_6922_(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
    }

    /**
     * Draws nothing unless overridden here; in Minecraft render is abstract.
     */
    default void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
