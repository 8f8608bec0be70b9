/*
 * Draws up to three translucent ghost copies of the boss model at world positions the entity
 * supplies, as a layer run with the main model. render drops invisible entities and empty slots
 * and picks a colour for each slot. renderAfterImage turns each world position into an offset from
 * the entity's interpolated position and draws the same baked model there again. The alpha falls
 * by slot, so slot 2 is the most visible and slot 0 the faintest.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living.black_charro;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Esta capa renderiza las imágenes fantasma (afterimages) del Black Charro
 * en las posiciones que la entidad proporciona.
 */
@OnlyIn(Dist.CLIENT)
public class BlackCharroAfterImageLayer extends GeoRenderLayer<BlackCharroEntity> {

    // Colores ARGB: mismo tono 0x510B08, con el canal alfa decreciente (0x59, 0x33, 0x14)
    private static final int FIRST_COLOR = 0x59510B08;
    private static final int SECOND_COLOR = 0x33510B08;
    private static final int THIRD_COLOR = 0x14510B08;

    public BlackCharroAfterImageLayer(GeoEntityRenderer<BlackCharroEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, BlackCharroEntity entity, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        // No renderizar si la entidad es invisible
        if (entity.isInvisible()) return;
        
        // The array must have at least three entries, because slots 0 to 2 are read directly. A
        // null entry is an empty slot and is skipped on its own.
        Vec3[] positions = entity.getAfterImagePositions();
        if (positions == null) return;
        
        if (positions[0] == null && positions[1] == null && positions[2] == null) return;
        
        // Renderizar afterimages en orden inverso (2, 1, 0)
        if (positions[2] != null) {
            // Slot 2 pairs with the strongest alpha and is drawn first; slot 0 pairs with the
            // weakest alpha and is drawn last.
            renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[2], FIRST_COLOR, partialTick);
        }
        if (positions[1] != null) {
            renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[1], SECOND_COLOR, partialTick);
        }
        if (positions[0] != null) {
            renderAfterImage(poseStack, entity, bakedModel, bufferSource, packedLight, positions[0], THIRD_COLOR, partialTick);
        }
    }

    private void renderAfterImage(PoseStack poseStack, BlackCharroEntity entity, BakedGeoModel bakedModel,
                                  MultiBufferSource bufferSource, int packedLight, Vec3 position, int color,
                                  float partialTick) {
        // The entity's position is interpolated with the same partialTick as the frame, so the
        // offset is measured from where the model appears between ticks. For example, with xOld
        // 10, x 12 and partialTick 0.5 the base is 11, and an afterimage at x 14 is drawn 3 blocks
        // along x. Without the interpolation, the ghost would be off by up to one tick of the
        // entity's movement.
        double entityX = Mth.lerp(partialTick, entity.xOld, entity.getX());
        double entityY = Mth.lerp(partialTick, entity.yOld, entity.getY());
        double entityZ = Mth.lerp(partialTick, entity.zOld, entity.getZ());
        double offsetX = position.x - entityX;
        double offsetY = position.y - entityY;
        double offsetZ = position.z - entityZ;

        poseStack.pushPose();
        // Only the position is offset. Rotation and scale already on the stack are kept, so each
        // ghost faces the same way as the entity does this frame.
        poseStack.translate(offsetX, offsetY, offsetZ);

        // A translucent render type is needed for the alpha in the colour to take effect. The
        // ghosts use the base texture.
        var afterImageRenderType = RenderType.entityTranslucent(
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro/black_charro.png")
        );
        VertexConsumer afterImageBuffer = bufferSource.getBuffer(afterImageRenderType);

        // NO_OVERLAY keeps the hurt flash off the ghosts even while the entity itself is flashing;
        // the slot colour sets both tint and transparency.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, entity, afterImageRenderType,
                afterImageBuffer, partialTick, packedLight, OverlayTexture.NO_OVERLAY, color);

        poseStack.popPose();
    }
}
