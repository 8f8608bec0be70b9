/*
 * Supplies GeckoLib with the possessed armor entity's geometry and animation file and a texture
 * chosen from its half-health flag. After the animations run, it turns both the head bone and its
 * overlay bone through the shared head-rotation helper, so the two stay aligned.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class PossessedArmorModel extends GeoModel<PossessedArmorEntity> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor.png");
    private static final ResourceLocation TEXTURE_DAMAGED = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_damaged.png");

    @Override
    public ResourceLocation getModelResource(PossessedArmorEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/possessed_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PossessedArmorEntity animatable) {
        // Checked on each call, so the damaged texture appears as soon as the entity reports half
        // health and reverts if the flag clears.
        return animatable.getHasHalfHealth() ? TEXTURE_DAMAGED : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PossessedArmorEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/possessed_armor.animation.json");
    }

    @Override
    public void setCustomAnimations(PossessedArmorEntity animatable, long instanceId, AnimationState<PossessedArmorEntity> animationState) {
        // Both bone names must match the geometry file; rotating "head_layer" together with "head"
        // keeps the overlay from separating when the entity looks around.
        GeoBone head = this.getAnimationProcessor().getBone("head");
        GeoBone headLayer = this.getAnimationProcessor().getBone("head_layer");
        HeadRotationHelper.applyGeoHeadRotation(head, headLayer, animationState);
    }

}
