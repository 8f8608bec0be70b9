/*
 * Draws up to three faded copies of the Black Charro at stored world positions trailing the boss.
 * render reads the entity's after-image array and calls renderAfterImage for each non-null slot,
 * which shifts the pose stack from the entity's interpolated position to the stored one and
 * re-renders the baked model with a translucent texture tinted by a per-slot ARGB colour.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class BlackCharroAfterImageLayer extends GeoRenderLayer<BlackCharroEntity> {


    /**
     * The three colours share the same low 24 bits and differ only in the top (alpha) byte: 0x59,
     * then 0x33, then 0x14, so each later one is fainter.
     */
    private static final int FIRST_COLOR = 0x59510B08;
    private static final int SECOND_COLOR = 0x33510B08;
    private static final int THIRD_COLOR = 0x14510B08;



    public BlackCharroAfterImageLayer(GeoEntityRenderer<BlackCharroEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, BlackCharroEntity entity, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        if (entity.isInvisible()) return;

        // The array must have at least three slots; indexes 0 to 2 are read below.
        Vec3[] positions = entity.getAfterImagePositions();
        if (positions == null) {
            return;
        }
        if (positions[0] == null && positions[1] == null && positions[2] == null) return;


        // Slot 2 gets the most opaque colour and slot 0 the faintest, drawn in that order.
        if (positions[2] != null) renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[2], FIRST_COLOR, partialTick);
        if (positions[1] != null) renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[1], SECOND_COLOR, partialTick);
        if (positions[0] != null) renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[0], THIRD_COLOR, partialTick);


    }

    private void renderAfterImage(PoseStack poseStack, BlackCharroEntity entity, BakedGeoModel bakedModel, MultiBufferSource bufferSource, int packedLight, Vec3 position, int color, float partialTick) {

        // The pose stack is already at the entity's interpolated render position, so the offset
        // must be measured from that same lerped point; e.g. entity lerped at x=10 and stored x=8
        // gives offsetX=-2, placing the copy 2 blocks back.
        double entityX = Mth.lerp(partialTick, entity.xOld, entity.getX());
        double entityY = Mth.lerp(partialTick, entity.yOld, entity.getY());
        double entityZ = Mth.lerp(partialTick, entity.zOld, entity.getZ());

        double offsetX = position.x - entityX;
        double offsetY = position.y - entityY;
        double offsetZ = position.z - entityZ;

        // Push and pop keep the translation from leaking into later after-images or layers.
        poseStack.pushPose();


        poseStack.translate(offsetX, offsetY, offsetZ);

        // Uses the boss's base texture with a translucent type so the colour's alpha takes effect.
        RenderType afterImageRenderType = RenderType.entityTranslucent(ResourceLocation.fromNamespaceAndPath(
                "mythsandlegends", "textures/entity/black_charro/black_charro.png"));

        VertexConsumer afterImageBuffer = bufferSource.getBuffer(afterImageRenderType);

        // NO_OVERLAY keeps the hurt flash off the copies.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, entity, afterImageRenderType, afterImageBuffer,
                partialTick, packedLight, OverlayTexture.NO_OVERLAY, color);

        poseStack.popPose();
    }
}
