/*
 * Renders possessed armor with GeckoLib. An item layer draws the stack from m_21205_ at the
 * right_hand bone, and an auto-glowing layer then adds the glowmask pass. Unlike the imp renderer,
 * it makes two pose-stack changes before the item is drawn, not three.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.PossessedArmorModel;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PossessedArmorRenderer extends GeoEntityRenderer<PossessedArmorEntity> {

    public PossessedArmorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PossessedArmorModel());
        this.f_114477_ = 0.5f;
        // GeckoLib calls this layer once for each bone, and only right_hand returns a stack.
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, PossessedArmorEntity animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.m_21205_();
                    // A null result means nothing is drawn for that bone.
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, PossessedArmorEntity animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    // NONE is only reached for bones already skipped by the null above.
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, PossessedArmorEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This is a reference comparison: the changes apply only to the exact object
                // m_21205_ returns.
                if (stack == animatable.m_21205_()) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
                    // The pose stack combines this call with the one above in order, so swapping
                    // them moves the item differently.
                    poseStack.m_85837_(0, -0.5, 0);
                }

                // The parent draws the item with the changed pose stack.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
        // This layer is added after the item layer, so it runs once the held item has been drawn.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

}
