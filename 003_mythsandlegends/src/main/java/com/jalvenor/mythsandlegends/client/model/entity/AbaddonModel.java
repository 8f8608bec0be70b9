/*
 * Describes how GeckoLib draws the Abaddon: three fixed resource locations plus a per-frame hook
 * that hands the head bone to MLEntityHelper.applyGeoHeadRotation. GeckoLib calls
 * setCustomAnimations after applying the frame's keyframes, so the helper works on the animated
 * pose.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class AbaddonModel extends GeoModel<AbaddonEntity> {
    @Override
    public ResourceLocation getModelResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/abaddon.geo.json");
    }

    /**
     * The texture path is abaddon_alt.png, not a file named after the model.
     */
    @Override
    public ResourceLocation getTextureResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/abaddon_alt.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AbaddonEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/abaddon.animation.json");
    }

    @Override
    public void setCustomAnimations(AbaddonEntity animatable, long instanceId, AnimationState<AbaddonEntity> animationState) {
        // deathTime is 0 while alive and counts up once the entity dies. The helper is therefore
        // only called before death, and during the death animation the head keeps its keyframed
        // pose.
        if (animatable.deathTime == 0) {
            GeoBone head = this.getAnimationProcessor().getBone("head");

            MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
        }
    }
}
