/*
 * One generic GeckoLib renderer serves every possessed armor subtype. An item layer draws the
 * main-hand item on the right_hand bone, and a damage layer is applied after it. For the
 * inquisitor only, renderFinal adds a crit particle beside a stunPivot bone while the entity's
 * showStunParticle flag is set, and it clears that shared flag otherwise.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.jalvenor.mythsandlegends.client.model.entity.PossessedArmorModel;
import com.jalvenor.mythsandlegends.client.render.layer.living.PossessedArmorDamageLayer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.PossessedArmorInquisitorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbstractPossessedArmor;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class PossessedArmorRenderer<T extends AbstractPossessedArmor> extends GeoEntityRenderer<T> {
    public PossessedArmorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PossessedArmorModel<>());
        this.shadowRadius = 0.5f;
        // This anonymous layer maps bones to item stacks, and only the right_hand bone receives
        // one.
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this){
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, T animatable) {
                return switch (bone.getName()) {
                    case "right_hand" -> animatable.getMainHandItem();
                    // Returning null tells the layer there is nothing to draw on any other bone.
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
                return switch (bone.getName()) {
                    case "right_hand" ->
                        ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This is an identity check against the main-hand stack, which is the only stack
                // this layer supplies.
                if(stack == animatable.getMainHandItem()) {
                    // The rotation comes first, so the -0.5 translation that follows moves along
                    // the rotated axes, not straight down in model space.
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90));
                    if(animatable instanceof PossessedArmorInquisitorEntity) {
                        // The inquisitor's item is also shifted 0.05 along X and -0.05 along Z.
                        poseStack.translate(0.05D, -0.5D, -0.05D);
                    } else {
                        poseStack.translate(0.0D, -0.5D, 0.0D);
                    }
                }

                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
        // The damage layer is registered after the item layer, so it runs after it.
        this.addRenderLayer(new PossessedArmorDamageLayer<>(this));
    }

    @Override
    public void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        if(animatable instanceof PossessedArmorInquisitorEntity inquisitorEntity) {
            // Other subtypes go straight to the parent call. A dead inquisitor, or a flag that is
            // already false, leaves the flag false, so it must be set again before particles
            // resume.
            if (inquisitorEntity.isAlive() && inquisitorEntity.showStunParticle) {
                this.model.getBone("stunPivot").ifPresent(bone ->
                        PossessedArmorRenderer.addStunParticlesToBone(bone, inquisitorEntity));
            } else {
                inquisitorEntity.showStunParticle = false;
            }
        }
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    protected float getDeathMaxRotation(T animatable) {
        return 0.0F;
    }

    /**
     * Computes one particle position around the bone's world position. The angle is the fixed
     * constant divided by particleCount (1), plus rotationAngle, which starts at 0 and gains
     * rotationSpeed (2). The X and Z offsets are the radius 0.5 times the cosine and sine of that
     * angle.
     */
    public static void addStunParticlesToBone(GeoBone pBone, LivingEntity pEntity) {
        Vector3d bonePos = pBone.getWorldPosition();
        double rotationAngle = 0.0F;
        int particleCount = 1;
        int rotationSpeed = 2;
        double radius = 0.5;
        double centerX = bonePos.x();
        double centerY = bonePos.y();
        double centerZ = bonePos.z();

        rotationAngle += rotationSpeed;

        double angle = (7.5398223686155035 / particleCount) + rotationAngle;
        double xOffset = radius * Math.cos(angle);
        double zOffset = radius * Math.sin(angle);

        double particleX = centerX + xOffset;
        double particleZ = centerZ + zOffset;

        // The particle is spawned through the entity's level at the bone's height, with an upward
        // speed of 0.1 and no horizontal speed.
        pEntity.getCommandSenderWorld().addParticle(ParticleTypes.CRIT,
                particleX, centerY, particleZ, 0.0D, 0.1D, 0.0D);
    }
}
