/*
 * Keeps the baked root part and renders it, with all its children, using the light, overlay and
 * color it is given. setupAnim does nothing, so every part stays in its baked pose.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Vanilla-style model of the Cadejo, baked from the CADEJO layer (ModelLayers.CADEJO).
 */
public class CadejoModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public CadejoModel(ModelPart root) {
        this.root = root;
    }

    /**
     * The CADEJO layer; no art ships, so its body is one blank placeholder part.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // An empty cube list adds a part with no geometry at the origin, so nothing visible is
        // drawn.
        meshdefinition.getRoot().addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO);
        // 64 by 32 is the texture size the part's UVs are measured against.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    /**
     * Left empty, so no part follows the entity's limbs or head.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
