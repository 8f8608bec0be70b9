/*
 * Gives GeckoLib the fixed resource locations for BlackCharroEntity. In setCustomAnimations, the
 * entity's spawn tick counter drives two things: whether four chain bones are visible, and whether
 * the head follows HeadRotationHelper. The chains are set hidden or shown on every pass, so their
 * visibility always matches the current getSpawnTicks value instead of carrying over from an
 * earlier frame.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class BlackCharroModel extends GeoModel<BlackCharroEntity> {

    @Override
    public ResourceLocation getModelResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/black_charro.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/black_charro.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlackCharroEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/black_charro.animation.json");
    }

    @Override
    public void setCustomAnimations(BlackCharroEntity animatable, long instanceId, AnimationState<BlackCharroEntity> animationState) {
        // Any spawn tick value of 0 or more hides the chains, and only a negative value shows
        // them. Each lookup calls get() on the returned Optional, so the geometry file must
        // contain all four bones.
        if (animatable.getSpawnTicks() >= 0) {
            this.getBone("rightArmChain").get().setHidden(true);
            this.getBone("rightChain").get().setHidden(true);
            this.getBone("leftArmChain").get().setHidden(true);
            this.getBone("leftChain").get().setHidden(true);
        } else {
            this.getBone("rightArmChain").get().setHidden(false);
            this.getBone("rightChain").get().setHidden(false);
            this.getBone("leftArmChain").get().setHidden(false);
            this.getBone("leftChain").get().setHidden(false);
        }

        // Head rotation needs spawn ticks to be exactly 0 and f_20919_ to be 0. A value of 5
        // (chains hidden) or -1 (chains shown) both leave the head to the keyframes.
        if (animatable.getSpawnTicks() == 0 && animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
