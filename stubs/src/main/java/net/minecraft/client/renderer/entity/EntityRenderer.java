// Stand-in for Minecraft's EntityRenderer: only the members this mod calls. Nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** The shadow radius, under its readable and its SRG name (a renderer sets one of them). */
    protected float shadowRadius;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public ResourceLocation getTextureLocation(T entity) {
        return m_5478_(entity);
    }

    public ResourceLocation m_5478_(T entity) {
        return null;
    }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        return m_6086_(entity, pos);
    }

    /**
     * Always 0. Minecraft reads the block light there, or gives 15 when the entity burns.
     */
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }
}
