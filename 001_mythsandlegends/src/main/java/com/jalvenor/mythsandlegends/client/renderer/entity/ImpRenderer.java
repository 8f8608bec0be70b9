/*
 * Renders the imp through GeckoLib with a fixed translucent texture at full brightness, plus a
 * layer that draws its held item on the model. For each bone, the item layer calls getStackForBone
 * to find what to draw and getTransformTypeForStack to find how to pose it. It then calls
 * renderStackForBone, which adjusts the pose before the library draws the stack. Only the bone
 * named right_hand carries an item.
 */
package com.jalvenor.mythsandlegends.client.renderer.entity;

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
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp.png");

    public ImpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ImpModel());
        this.shadowRadius = 0.3f;
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, ImpEntity animatable) {
                // The bone name must match the model exactly. Any other bone returns null, so the
                // layer draws nothing there.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.getMainHandItem();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, ImpEntity animatable) {
                // THIRD_PERSON_RIGHT_HAND applies the item's own held-in-right-hand display
                // transforms.
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, ImpEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The identity check matches the same stack that getStackForBone returned for
                // right_hand. The item is tilted -90 degrees about X and then halved on every
                // axis, so an item one block long is drawn half a block long.
                if (stack == animatable.getMainHandItem()) {
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                    poseStack.scale(0.5f, 0.5f, 0.5f);
                    poseStack.translate(0, 0, 0);
                }
                // The parent draws the stack with the adjusted pose and the display context chosen
                // above.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    /**
     * Full block light, 15, whatever the light level at pos.
     */
    @Override
    protected int getBlockLightLevel(ImpEntity entity, BlockPos pos) {
        return 15;
    }

    @Override
    public ResourceLocation getTextureLocation(ImpEntity entity) {
        return TEXTURE;
    }

    /**
     * Uses TEXTURE directly, which matches the texture argument because getTextureLocation returns
     * the same constant.
     */
    @Nullable
    @Override
    public RenderType getRenderType(ImpEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(TEXTURE);
    }
}
