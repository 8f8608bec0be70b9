/*
 * Renders AlpEntity with GeckoLib, adding a glow layer and an item layer that draws the stack from
 * m_21205_ on the model's right_hand bone. For each bone, the item layer works in three steps.
 * getStackForBone picks a stack, and null skips the bone. getTransformTypeForStack chooses the
 * third-person right-hand display. renderStackForBone then adjusts the pose before handing the
 * draw back to GeckoLib. Death tilt is disabled.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.AlpModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class AlpRenderer extends GeoEntityRenderer<AlpEntity> {

    public AlpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AlpModel());
        this.f_114477_ = 0.4f;

        // The glow layer is added before the item layer, so it is the first of the two added here.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.addRenderLayer(new BlockAndItemGeoLayer<AlpEntity>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, AlpEntity animatable) {
                // Only a bone named exactly right_hand gets a stack; every other bone returns
                // null, which means nothing is drawn on it.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.m_21205_();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, AlpEntity animatable) {
                // NONE is only a fallback here, since no other bone ever receives a stack from
                // getStackForBone.
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }


            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, AlpEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Reference equality is used: the adjustment applies only when this is the very
                // object m_21205_ returns, which is true for the right_hand stack picked above.
                if (stack == animatable.m_21205_()) {

                    // Turns the item -90 degrees about Axis.f_252529_ and then scales it by 0.5 on
                    // every axis. The zero translate that follows leaves the position unchanged.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
                    poseStack.m_85841_(0.5f ,0.5f, 0.5f);

                    poseStack.m_85837_(0, 0.0f, 0);
                }

                // The item is always drawn by GeckoLib, whether or not the adjustment above ran.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected float getDeathMaxRotation(final AlpEntity entity) {
        return 0.0F;
    }
}
