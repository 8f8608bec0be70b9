/*
 * Draws the imp with GeckoLib using ImpModel, fully lit and translucent like the clone, plus an
 * item layer that shows the held main-hand item on the model's right hand. GeckoLib asks the layer
 * for a stack per bone, then for a display context, then calls renderStackForBone to draw it, so
 * all three overrides key off the same "right_hand" bone name.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.ImpModel;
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
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/imp.png");

    public ImpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpModel());
        this.shadowRadius = 0.3f;

        this.addRenderLayer(new BlockAndItemGeoLayer<>(this) {

            @Override
            protected @Nullable ItemStack getStackForBone(GeoBone bone, ImpEntity animatable) {
                // Every bone other than right_hand returns null, which means nothing is drawn on
                // that bone, so the off-hand item is never shown.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.getMainHandItem();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, ImpEntity animatable) {
                return switch (bone.getName()) {
                    // THIRD_PERSON_RIGHT_HAND applies the item's own held-in-right-hand transforms
                    // from its item model.
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, ImpEntity animatable,
                    MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Reference comparison: this is true for the right_hand stack, because
                // getStackForBone returned this same object from getMainHandItem.
                if (stack == animatable.getMainHandItem()) {

                    // The bone-space pose is turned -90 degrees about X and then drawn at half
                    // size. These pose changes must come before the super call, which draws the
                    // item with this pose.
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                    poseStack.scale(0.5f, 0.5f, 0.5f);
                    poseStack.translate(0, 0, 0);

                }

                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight,
                        packedOverlay);
            }
        });

    }

    @Override
    protected int getBlockLightLevel(ImpEntity pEntity, BlockPos pPos) {
        // Same full-brightness value as the clone renderer, so the imp ignores the light level
        // around it.
        return 15;
    }

    @Override
    public ResourceLocation getTextureLocation(ImpEntity pEntity) {
        return TEXTURE;
    }

    @Override
    public @Nullable RenderType getRenderType(ImpEntity animatable, ResourceLocation texture,
            @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(TEXTURE);
    }
}
