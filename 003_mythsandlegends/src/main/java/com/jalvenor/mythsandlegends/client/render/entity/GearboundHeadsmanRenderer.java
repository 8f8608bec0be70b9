/*
 * Draws the gearbound headsman through GeckoLib with a 0.5 shadow radius. On each render pass it
 * puts white smoke at its two chimney bones while the entity is alive, active and its
 * showSteamParticle flag is set. When any of those checks fails, the renderer sets the flag back
 * to false, so a flag set while inactive or dead is dropped.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.model.entity.GearboundHeadsmanModel;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GearboundHeadsmanRenderer extends GeoEntityRenderer<GearboundHeadsmanEntity> {
    public GearboundHeadsmanRenderer(EntityRendererProvider.Context context
    ) {
        super(context, new GearboundHeadsmanModel());
        this.shadowRadius = 0.5f;
    }

    @Override
    public void renderFinal(PoseStack poseStack, GearboundHeadsmanEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        // All three checks must pass. The showSteamParticle field is shared with the entity, and
        // this renderer both reads and clears it.
        if(animatable.isAlive() && animatable.isActive() && animatable.showSteamParticle) {
            // Each chimney bone is looked up by name, and a missing bone is skipped. The zero
            // offsets place the smoke at the bone itself.
            this.model.getBone("left_chimney").ifPresent(bone ->
                    MLParticleGeneratorHelper.addParticlesToBone(animatable, bone, ParticleTypes.WHITE_SMOKE, 0.0D, 0.0D, 0.0D));
            this.model.getBone("right_chimney").ifPresent(bone ->
                    MLParticleGeneratorHelper.addParticlesToBone(animatable, bone, ParticleTypes.WHITE_SMOKE, 0.0D, 0.0D, 0.0D));
        }  else {
            animatable.showSteamParticle = false;
        }
        // The parent call comes after the particle step so that GeckoLib's own final render work
        // runs on every frame.
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, colour);
    }
}
