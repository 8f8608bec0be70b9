/*
 * A GeckoLib layer that redraws a possessed armor's baked model a second time with an overlay
 * texture the entity supplies. The renderer calls it after the base pass, and it draws nothing
 * unless the entity reports its half-health flag.
 */
package com.jalvenor.mythsandlegends.client.render.layer.living;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbstractPossessedArmor;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws a possessed armor's damaged texture over it once it has been hit at half health or below.
 */
public class PossessedArmorDamageLayer<T extends AbstractPossessedArmor> extends GeoRenderLayer<T> {

    public PossessedArmorDamageLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Invisible armours skip the overlay so it never floats where the base model is hidden;
        // the half-health state is the entity's own flag, read as is.
        if (animatable.isInvisible() || !animatable.getHasHalfHealth()) return;

        // Cutout without culling keeps transparent texels see-through and draws back faces. Each
        // armour type can name its own overlay, because the texture comes from the entity.
        RenderType layerRender = RenderType.entityCutoutNoCull(animatable.getTextureLayerResource());
        // Redrawing the same baked model and pose keeps the overlay on the base pass, and the
        // all-ones colour leaves the texture's colours unchanged.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, layerRender,
                bufferSource.getBuffer(layerRender), partialTick, packedLight, packedOverlay, 0xFFFFFFFF);
    }
}
