/*
 * Draws the Black Charro through GeckoLib with constant resource locations. After keyframes are
 * applied each frame, it passes the head bone to MLEntityHelper.applyGeoHeadRotation, but only
 * when both the spawn-tick counter and deathTime are zero. In all other frames the head follows
 * the animation file alone.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class BlackCharroModel extends GeoModel<BlackCharroEntity> {
    @Override
    public ResourceLocation getModelResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/black_charro.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro/black_charro.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/black_charro.animation.json");
    }

    @Override
    public void setCustomAnimations(BlackCharroEntity animatable, long instanceId, AnimationState<BlackCharroEntity> animationState) {
        // While getSpawnTicks() is non-zero the head is left untouched, so any spawn animation can
        // pose it freely.
        if (animatable.getSpawnTicks() == 0) {
            // deathTime becomes non-zero once the entity dies, and from then on the death
            // animation keeps full control of the head.
            if (animatable.deathTime == 0) {
                GeoBone head = this.getAnimationProcessor().getBone("head");

                MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
            }
        }
    }
}
