/*
 * A humanoid model for the fire heart curio. The static createBodyLayer builds a mesh from
 * HumanoidModel's base, looks up the part named body, and adds a fire_heart part with two small
 * cubes under it. The constructor hands its root part straight to HumanoidModel, and
 * getModelTexture exposes one fixed texture for a renderer to use. The two list overrides select
 * which inherited parts are returned: one returns none, the other exactly one.
 */
package com.jalvenor.mythsandlegends.client.model.item.curio;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class FireHeartModel extends HumanoidModel<LivingEntity>  {
    private static final ResourceLocation MODEL_TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/item/curio/fire_heart.png");

    public FireHeartModel(ModelPart root) {
        super(root);
    }

    /**
     * Always returns the same static location, whatever the model instance.
     */
    public ResourceLocation getModelTexture() {
        return MODEL_TEXTURE;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(new CubeDeformation(-0.2F), 0.0F);
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition CompositeModel = partdefinition.m_171597_("body");

        PartDefinition fire_heart = CompositeModel.m_171599_("fire_heart", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.7F, -0.1333F, -1.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 9.5F, -3.0F, 0.0F, -25F, 0.0F));
        // cube_r1 and cube_r2 are added through fire_heart rather than the body part. They share
        // size and rotation values and differ only in texture offset (4,7 versus 0,7) and x
        // position (0.9 versus -0.7).
        fire_heart.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(4, 7).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9F, -0.9333F, 0.0F, 0.0F, 0.0F, 0.2618F));
        fire_heart.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.7F, -0.9333F, 0.0F, 0.0F, 0.0F, 0.2618F));

        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    /**
     * Returns an empty immutable list, so this override contributes no parts.
     */
    @Override
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }
    /**
     * Returns only the inherited f_102810_ field in a single-element immutable list, leaving every
     * other inherited part out.
     */
    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of(this.f_102810_);
    }
}
