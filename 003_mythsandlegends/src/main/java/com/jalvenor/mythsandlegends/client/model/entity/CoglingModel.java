/*
 * Renders the Cogling through GeckoLib with three fixed resource locations. A per-frame hook hands
 * the head bone to MLEntityHelper.applyGeoHeadRotation only while the entity is alive. When the
 * hook is skipped, the head keeps whatever the keyframe animation gave it that frame.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class CoglingModel extends GeoModel<CoglingEntity> {
    @Override
    public ResourceLocation getModelResource(CoglingEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/cogling.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CoglingEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/cogling.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CoglingEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/cogling.animation.json");
    }

    @Override
    public void setCustomAnimations(CoglingEntity animatable, long instanceId, AnimationState<CoglingEntity> animationState) {
        // In Minecraft, isAlive() is false once the entity is removed or its health is zero or
        // below. That cuts off head rotation as soon as it dies, without relying on deathTime.
        if (animatable.isAlive()) {
            GeoBone head = this.getAnimationProcessor().getBone("head");

            MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
        }
    }
}
