/*
 * Gives GeckoLib the possessed armor's geometry and animations and chooses between an intact skin
 * and a damaged skin from getHasHalfHealth(). After the animations run, both the "head" bone and
 * the "head_layer" bone are handed to HeadRotationHelper in one call, so the two are turned
 * together.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class PossessedArmorModel extends GeoModel<PossessedArmorEntity> {

    ResourceLocation TEXTURE = new ResourceLocation("mythsandlegends", "textures/entity/possessed_armor/possessed_armor.png");
    ResourceLocation TEXTURE_DAMAGED = new ResourceLocation("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_damaged.png");

    @Override
    public ResourceLocation getModelResource(PossessedArmorEntity animatable) {
        return new ResourceLocation("mythsandlegends", "geo/entity/possessed_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PossessedArmorEntity animatable) {
        // Evaluated each time the texture is requested, so the damaged skin appears as soon as
        // getHasHalfHealth() reports true and switches back if it later reports false.
        return animatable.getHasHalfHealth() ? TEXTURE_DAMAGED : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PossessedArmorEntity animatable) {
        return new ResourceLocation("mythsandlegends", "animations/entity/possessed_armor.animation.json");
    }

    @Override
    public void setCustomAnimations(PossessedArmorEntity animatable, long instanceId, AnimationState<PossessedArmorEntity> animationState) {
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        // Passed as the second bone, where the other entity models in this package pass null.
        GeoBone headLayer = (GeoBone) this.getAnimationProcessor().getBone("head_layer");
        HeadRotationHelper.applyGeoHeadRotation(head, headLayer, animationState);
    }
}
