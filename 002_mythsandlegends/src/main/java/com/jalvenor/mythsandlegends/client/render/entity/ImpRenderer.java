/*
 * Renders ImpEntity and its subclasses with GeckoLib; the type parameter lets the same class and a
 * shared ImpModel be reused for each subtype. An item layer draws the stack from m_21205_ on the
 * right_hand bone in third-person right-hand display, turned and shrunk to half size. m_6086_
 * returns 15 for any position, and every draw uses RenderType.m_110473_ on the texture.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.ImpModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class ImpRenderer<T extends ImpEntity> extends GeoEntityRenderer<T> {

    public ImpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpModel<>());
        // Sets the inherited f_114477_ to 0.5, the same value used by most sibling renderers.
        this.f_114477_ = 0.5f;
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, T animatable) {
                // Only right_hand yields a stack; every other bone returns null, so the layer
                // draws nothing there.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.m_21205_();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
                // The NONE branch is a fallback, because other bones never get a stack to
                // transform.
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }


            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This is an identity check, true for the right_hand stack because getStackForBone
                // returned that same object.
                if (stack == animatable.m_21205_()) {

                    // Turns the item -90 degrees about Axis.f_252529_, then scales it by 0.5 on
                    // all three axes; the zero translate leaves it in place.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
                    poseStack.m_85841_(0.5f ,0.5f, 0.5f);

                    poseStack.m_85837_(0, 0.0f, 0);
                }

                // GeckoLib always draws the stack, using the pose as adjusted above.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected int m_6086_(T pEntity, BlockPos pos) {
        return 15;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
