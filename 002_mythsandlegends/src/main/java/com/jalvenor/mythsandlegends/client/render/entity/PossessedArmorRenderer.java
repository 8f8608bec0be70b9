/*
 * Renders any AbstractPossessedArmor subtype with GeckoLib and a shared PossessedArmorModel,
 * placing the stack from m_21205_ on the right_hand bone. Unlike the imp and alp item layers, this
 * one does not scale the item. After a -90 degree turn it shifts the item -0.5 on y in the rotated
 * frame. PossessedArmorInquisitorEntity gets an extra small x/z offset. The death tilt is 0.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.PossessedArmorModel;
import com.jalvenor.mythsandlegends.entity.AbstractPossessedArmor;
import com.jalvenor.mythsandlegends.entity.PossessedArmorInquisitorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PossessedArmorRenderer<T extends AbstractPossessedArmor> extends GeoEntityRenderer<T> {

    public PossessedArmorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PossessedArmorModel<>());
        // Sets the inherited f_114477_ to 0.5 for every armor subtype alike.
        this.f_114477_ = 0.5f;
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, T animatable) {
                // Only right_hand yields a stack; every other bone returns null and is skipped.
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.m_21205_();
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
                return switch (bone.getName()) {
                    // Other bones never receive a stack, so NONE is just the fallback.
                    case "right_hand" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }


            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Identity check against the current stack from m_21205_, matching the object
                // getStackForBone returned.
                if (stack == animatable.m_21205_()) {

                    // The translate below runs after this rotation, so its offsets are measured
                    // along the rotated axes.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));

                    // The Inquisitor gets +0.05 on x and -0.05 on z on top of the -0.5 y shift.
                    // Every other subtype gets only the y shift.
                    if(animatable instanceof PossessedArmorInquisitorEntity){
                        poseStack.m_85837_(0.05, -0.5f, -0.05);
                    }else{
                        poseStack.m_85837_(0, -0.5f, 0);
                    }
                }

                // Drawing is always delegated to GeckoLib with the adjusted pose.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource,
                        partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected float getDeathMaxRotation(final T entity) {
        return 0.0F;
    }
}
