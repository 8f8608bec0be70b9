/*
 * Draws vanilla arrows on a GeckoLib entity model, one for each arrow the entity reports as stuck
 * in it. Each arrow is placed on a bone whose name is in a given list. Each frame, render gathers
 * the matching bones from the baked model's tree. It then uses a random source seeded with the
 * entity id to choose a bone, a small offset and a tilt for each arrow. Because the seed is fixed,
 * every frame rebuilds the same layout, so the arrows stay in place instead of jumping around.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders stuck arrows randomly on a GeckoLib model, attached to bones.
 */
@OnlyIn(Dist.CLIENT)
public class StuckArrowsGeoLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    private final EntityRenderDispatcher dispatcher;
    /**
     * Bone names that may receive arrows, matched exactly against each bone's name anywhere in the
     * model tree; an empty list means no arrows are drawn.
     */
    private final List<String> validBoneNames;

    public StuckArrowsGeoLayer(GeoRenderer<T> entityRendererIn, EntityRendererProvider.Context context, List<String> bones) {
        super(entityRendererIn);
        this.dispatcher = context.getEntityRenderDispatcher();
        this.validBoneNames = bones;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        int stuckArrows = animatable.getArrowCount();
        RandomSource random = RandomSource.create(animatable.getId());
        // A zero or negative count draws nothing.
        if (stuckArrows <= 0) return;

        List<GeoBone> validBones = getValidBones(bakedModel);
        // Returning here also keeps the bound given to nextInt below positive.
        if (validBones.isEmpty()) return;

        List<GeoBone> arrowBones = new ArrayList<>();
        for (int i = 0; i < stuckArrows; i++) {
            arrowBones.add(validBones.get(random.nextInt(validBones.size())));
        }

        // A single arrow entity is reused as a render prop for every draw; only its rotation
        // changes between arrows.
        Arrow arrow = new Arrow(animatable.level(), animatable.getX(), animatable.getY(), animatable.getZ(), ItemStack.EMPTY, null);
        for (int i = 0; i < stuckArrows; i++) {
            // Bones are drawn independently, so one bone can carry several arrows.
            GeoBone bone = validBones.get(random.nextInt(validBones.size()));
            poseStack.pushPose();
            
            Matrix4f matrix4f = bone.getModelSpaceMatrix();
            // Multiplying in the bone's model-space matrix moves the origin into that bone's
            // frame, so the offset below is relative to the bone.
            poseStack.last().pose().mul(matrix4f);
            
            float x = random.nextFloat() - 0.5f;
            float y = random.nextFloat() - 0.5f;
            float z = random.nextFloat() - 0.5f;
            
            // Each component of the offset lies in [-0.5, 0.5) and is then halved, keeping the
            // arrow within 0.25 of the bone origin on every axis; for example, x = 0.3 gives 0.15.
            poseStack.translate(x * 0.5f, y * 0.5f, z * 0.5f);
            
            float horizontalLength = Mth.sqrt(x * x + z * z);
            // The constant converts radians to degrees. The arrow points along its offset
            // direction: for x = 0.3 and z = 0.3, the yaw is 45 degrees.
            arrow.setYRot((float) (Math.atan2(x, z) * 57.2957763671875));
            arrow.setXRot((float) (Math.atan2(y, horizontalLength) * 57.2957763671875));
            // Matching the previous rotation to the current one stops partialTick from blending in
            // a stale rotation.
            arrow.yRotO = arrow.getYRot();
            arrow.xRotO = arrow.getXRot();
            
            // The position comes entirely from the pose stack, so the offset and entity yaw passed
            // here are zero.
            dispatcher.render(arrow, 0.0, 0.0, 0.0, 0.0F, partialTick, poseStack, bufferSource, packedLight);
            poseStack.popPose();
        }
    }

    /**
     * Walks the tree depth-first from each top-level bone, adding a parent before its children.
     */
    private List<GeoBone> getValidBones(BakedGeoModel bakedModel) {
        List<GeoBone> validBones = new ArrayList<>();
        for (GeoBone bone : bakedModel.topLevelBones()) {
            collectValidBones(bone, validBones);
        }
        return validBones;
    }

    private void applyBoneTransform(PoseStack poseStack, GeoBone bone) {
        List<GeoBone> hierarchy = new ArrayList<>();
        GeoBone current = bone;
        while (current != null) {
            hierarchy.add(0, current); // Add parents at front
            current = current.getParent();
        }

        for (GeoBone currentBone : hierarchy) {
            // Apply position (16 units per block in Minecraft)
            poseStack.translate(
                currentBone.getPosX() / 16.0f,
                currentBone.getPosY() / 16.0f,
                currentBone.getPosZ() / 16.0f
            );
            // Apply rotations in XYZ order
            poseStack.mulPose(new Quaternionf().rotationXYZ(
                currentBone.getRotX(),
                currentBone.getRotY(),
                currentBone.getRotZ()
            ));
            // Apply scale
            poseStack.scale(
                currentBone.getScaleX(),
                currentBone.getScaleY(),
                currentBone.getScaleZ()
            );
        }
    }

    private void collectValidBones(GeoBone bone, List<GeoBone> validBones) {
        // Children are visited whether or not this bone matches.
        if (validBoneNames.contains(bone.getName())) {
            validBones.add(bone);
        }
        
        for (GeoBone child : bone.getChildBones()) {
            collectValidBones(child, validBones);
        }
    }
}
