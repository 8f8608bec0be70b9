/*
 * Draws a cape over the Chronicler NPC whose texture depends on its rank: ranks 1 to 5 each map to
 * one cape texture, and the baked model is re-rendered with that texture as a cutout layer on the
 * same pose, light and overlay.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class ChroniclerLayer extends GeoRenderLayer<ChroniclerNPCEntity> {

    /**
     * One texture per rank, from rank 1 (wanderer) up to rank 5 (ancient sage).
     */
    private final ResourceLocation WANDERER_CAPE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/chronicler/wanderer_cape.png");
    private final ResourceLocation SEEKER_CAPE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/chronicler/seeker_cape.png");
    private final ResourceLocation LOREKEEPER_CAPE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/chronicler/lorekeeper_cape.png");
    private final ResourceLocation SECRET_KEEPER_CAPE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/chronicler/secret_keeper_cape.png");
    private final ResourceLocation ANCIENT_SAGE_CAPE = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/entity/chronicler/ancient_sage_cape.png");


    public ChroniclerLayer(GeoRenderer<ChroniclerNPCEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, ChroniclerNPCEntity animatable, BakedGeoModel bakedModel, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Invisible NPCs get no cape layer.
        if (animatable.isInvisible()) return;

        final ResourceLocation capeTexture = switch(animatable.getRank()) {
            case 1 -> WANDERER_CAPE;
            case 2 -> SEEKER_CAPE;
            case 3 -> LOREKEEPER_CAPE;
            case 4 -> SECRET_KEEPER_CAPE;
            case 5 -> ANCIENT_SAGE_CAPE;
            // Any rank outside 1 to 5 throws during rendering; e.g. rank 0 fails with "Unexpected
            // value: 0".
            default -> throw new IllegalStateException("Unexpected value: " + animatable.getRank());
        };

        // Cutout with no culling leaves transparent pixels as holes and keeps both sides of the
        // cape visible.
        final RenderType capeRender = RenderType.entityCutoutNoCull(capeTexture);
        final VertexConsumer vertexConsumer = bufferSource.getBuffer(capeRender);

        // 0xFFFFFFFF is opaque white, so the cape texture keeps its own colours.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, capeRender, vertexConsumer, partialTick, packedLight, packedOverlay, 0xFFFFFFFF);

    }
}
