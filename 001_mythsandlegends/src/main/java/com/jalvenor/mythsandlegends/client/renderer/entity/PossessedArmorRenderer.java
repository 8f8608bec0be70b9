/*
 * Renders the possessed armor with GeckoLib, adding a held-item layer for its main hand and a glow
 * layer. Its texture switches to a damaged version when the entity reports half health.
 * getTextureLocation picks the texture, and getRenderType builds a translucent type from the
 * texture it is given, so the swap reaches the final draw.
 */
package com.jalvenor.mythsandlegends.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.PossessedArmorModel;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PossessedArmorRenderer extends GeoEntityRenderer<PossessedArmorEntity> {
    /**
     * Both textures are drawn on the same model, so they must share one UV layout.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor.png");
    private static final ResourceLocation TEXTURE_DAMAGED = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_damaged.png");

    public PossessedArmorRenderer(EntityRendererProvider.Context context) {
        super(context, new PossessedArmorModel());
        this.shadowRadius = 0.5f;
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, PossessedArmorEntity animatable) {
                // Only right_hand gets a stack. Every other bone returns null, so nothing is drawn
                // there.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.getMainHandItem();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, PossessedArmorEntity animatable) {
                return switch (bone.getName()) {
                    // The held item uses its third-person right-hand display transforms.
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, PossessedArmorEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This matches the stack returned for right_hand by identity. The item is rotated
                // -90 degrees about X and then moved -0.5 on Y in that rotated frame. Unlike the
                // imp's item, it keeps full size because there is no scaling.
                if (stack == animatable.getMainHandItem()) {
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                    poseStack.translate(0, -.5, 0);
                }
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
        // Added after the item layer, this glow pass draws the model again with an emissive
        // texture derived from the renderer's texture.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The texture is chosen each time it is requested, so the look changes as soon as
     * getHasHalfHealth does. For example, true selects possessed_armor_damaged.png.
     */
    @Override
    public ResourceLocation getTextureLocation(PossessedArmorEntity animatable) {
        return animatable.getHasHalfHealth() ? TEXTURE_DAMAGED : TEXTURE;
    }

    /**
     * Using the texture argument instead of a constant means the damaged texture chosen above is
     * the one drawn translucently.
     */
    @Nullable
    @Override
    public RenderType getRenderType(PossessedArmorEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityTranslucent(texture);
    }
}
