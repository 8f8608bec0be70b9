/*
 * Renders the Gargoyle with fixed geometry and animation files and one of two textures chosen by
 * the entity's variant number. Each frame it hides or shows a "base" bone from the entity's awake
 * flag, then passes the head bone to MLEntityHelper.applyGeoHeadRotation while not dying. Both
 * steps run after the frame's keyframes, so they override whatever the animation set for those
 * bones.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GargoyleModel extends GeoModel<GargoyleEntity> {
    /**
     * These two locations are built once per model instance and reused on every texture lookup,
     * unlike the other paths, which are built per call.
     */
    ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends","textures/entity/gargoyle/gargoyle.png");
    ResourceLocation TEXTURE_VARIANT = ResourceLocation.fromNamespaceAndPath("mythsandlegends","textures/entity/gargoyle/gargoyle_variant.png");


    @Override
    public ResourceLocation getModelResource(GargoyleEntity gargoyleEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends","geo/entity/gargoyle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleEntity gargoyleEntity) {
        // Only variant 1 selects the alternate texture. 0, 2 or any other value falls back to the
        // default, so adding a new variant needs a new branch here.
        if (gargoyleEntity.getVariant() == 1) {
            return TEXTURE_VARIANT;
        } else {
            return TEXTURE;
        }
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleEntity gargoyleEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/gargoyle.animation.json");
    }

    @Override
    public void setCustomAnimations(GargoyleEntity animatable, long instanceId, AnimationState<GargoyleEntity> animationState) {
        // The null check lets the model load even if the geometry has no "base" bone; in that case
        // the visibility step is skipped.
        GeoBone base = this.getAnimationProcessor().getBone("base");
        if (base != null) {
            // The base is hidden while isAwake() is true and shown while it is false. This is set
            // again every frame, so it tracks the flag with no stored state.
            base.setHidden(animatable.isAwake());
        }

        // Head rotation does not depend on the awake state, only on deathTime being 0, so the
        // helper also runs while the base is shown.
        if (animatable.deathTime == 0) {
            GeoBone head = this.getAnimationProcessor().getBone("head");

            MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
        }

    }
}
