/*
 * Draws possessed armor entities with GeckoLib through the shared PossessedArmorModel, and swaps
 * to a damaged texture when the entity reports half health. Two layers are added in order: an item
 * layer that puts the main-hand item on the right_hand bone, then GeckoLib's auto-glowing layer.
 * Unlike the imp renderers, it keeps normal block lighting and passes the chosen texture through
 * to the render type.
 */
package com.jalvenor.mythsandlegends.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.PossessedArmorModel;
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

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/possessed_armor/possessed_armor.png");
    private static final ResourceLocation TEXTURE_DAMAGED = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/possessed_armor/possessed_armor_damaged.png");

    public PossessedArmorRenderer(EntityRendererProvider.Context context) {
        super(context, new PossessedArmorModel());
        this.shadowRadius = 0.5f;

        this.addRenderLayer(new BlockAndItemGeoLayer<>(this) {

            @Override
            protected @Nullable ItemStack getStackForBone(GeoBone bone, PossessedArmorEntity animatable) {
                // Only right_hand gets a stack; every other bone returns null and draws nothing.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.getMainHandItem();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, PossessedArmorEntity animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, PossessedArmorEntity animatable,
                                              MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Identity check against getMainHandItem, which is true for the right_hand stack
                // because that is the same object returned above.
                if (stack == animatable.getMainHandItem()) {
                    // The item is turned -90 degrees about X, then moved -0.5 on Y of the turned
                    // frame, and kept at full size, unlike the imp's half scale. Both steps must
                    // come before super, which draws the item with this pose.
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                    poseStack.translate(0, -0.5, 0);
                }

                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });

        // This layer is added after the item layer, so it runs after the held item is drawn.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public ResourceLocation getTextureLocation(PossessedArmorEntity animatable) {
        // Example: while getHasHalfHealth() is false, TEXTURE is returned; once it is true,
        // TEXTURE_DAMAGED is returned instead.
        return animatable.getHasHalfHealth() ? TEXTURE_DAMAGED : TEXTURE;
    }

    @Override
    public @Nullable RenderType getRenderType(PossessedArmorEntity animatable, ResourceLocation texture,
                                              @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Unlike the imp renderers, this uses the texture argument, so the damaged texture chosen
        // by getTextureLocation reaches the render type.
        return RenderType.entityTranslucent(texture);
    }
}
