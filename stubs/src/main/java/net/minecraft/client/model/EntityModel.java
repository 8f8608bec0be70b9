// Stand-in for Minecraft's EntityModel: the model type of a living-entity renderer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    /** How far through its swing the attacking arm is, 0 to 1. */
    public float attackTime;

    protected EntityModel() {
    }

    /** Draws the model; the stand-in has no geometry to draw. */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    /** Poses the model's parts for the entity. */
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    /** Readies the model for the entity; the stand-in has nothing to ready. */
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    /**
     * Copies only attackTime, unlike Minecraft, which also copies riding and young.
     */
    public void copyPropertiesTo(EntityModel<T> model) {
        model.attackTime = this.attackTime;
    }
}
