/*
 * Renders the imp with GeckoLib and shows the stack returned by its m_21205_ on the right_hand
 * bone. An anonymous BlockAndItemGeoLayer asks, bone by bone, which stack to draw and in which
 * display context. It then changes the pose stack before handing off to GeckoLib's own item
 * drawing. The renderer also returns a constant from m_6086_ and uses a render type taken from the
 * texture alone.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.ImpModel;
import com.jalvenor.mythsandlegends.entity.ImpEntity;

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

public class ImpRenderer extends GeoEntityRenderer<ImpEntity> {

    public ImpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpModel());
        this.f_114477_ = 0.5f;
        // GeckoLib calls this layer once for each bone, and only the bone named right_hand yields
        // a stack.
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, ImpEntity animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.m_21205_();
                    // Returning null tells the layer there is nothing to draw, so every bone other
                    // than right_hand is skipped.
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, ImpEntity animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    // NONE is only reached for bones that have already returned null above.
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, ImpEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This compares references, not equality: the changes apply only when the stack
                // passed in is the very object m_21205_ returns at this call.
                if (stack == animatable.m_21205_()) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
                    // The pose stack combines these calls in order, so reordering them changes how
                    // the item appears.
                    poseStack.m_85841_(0.5f, 0.5f, 0.5f);
                    poseStack.m_85837_(0, 0, 0);
                }

                // The changed pose stack is passed to the parent, which does the actual item
                // drawing.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected int m_6086_(ImpEntity entity, BlockPos blockPos) {
        // Always 15, whatever the imp or its block position.
        return 15;
    }

    @Override
    public RenderType getRenderType(ImpEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The texture alone decides the render type; the other arguments are ignored.
        return RenderType.m_110473_(texture);
    }
}
