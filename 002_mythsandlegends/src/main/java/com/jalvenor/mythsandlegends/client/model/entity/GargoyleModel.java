/*
 * Supplies GeckoLib with the geometry, animation and one of two textures for GargoyleEntity.
 * During the custom-animation pass it hides or shows the base bone and turns the head. The texture
 * choice and the base visibility are both read from the entity on each call, so a change in
 * variant or awake state shows on the next render.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GargoyleModel extends GeoModel<GargoyleEntity> {

    /**
     * Both texture locations are built once per model instance, and getTextureResource reuses them
     * instead of creating new ones on each call.
     */
    ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/gargoyle/gargoyle.png");
    ResourceLocation TEXTURE_VARIANT = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/gargoyle/gargoyle_variant.png");

    @Override
    public ResourceLocation getModelResource(GargoyleEntity gargoyleEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/gargoyle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleEntity gargoyleEntity) {
        // Only variant 1 selects the variant texture; 0, 2 or any other value falls back to the
        // default one.
        if (gargoyleEntity.getVariant() == 1) {
            return TEXTURE_VARIANT;
        }
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleEntity gargoyleEntity) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/gargoyle.animation.json");
    }

    @Override
    public void setCustomAnimations(GargoyleEntity animatable, long instanceId, AnimationState<GargoyleEntity> animationState) {
        GeoBone base = (GeoBone) this.getAnimationProcessor().getBone("base");
        // The base bone is null-checked, so a geometry file without it just skips this step. When
        // it is present, it is hidden while isAwake() is true and shown otherwise.
        if (base != null) {
            base.setHidden(animatable.isAwake());
        }
        // Head rotation is applied only while f_20919_ is 0.
        if (animatable.f_20919_ == 0) {
            GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
            HeadRotationHelper.applyGeoHeadRotation(head, animationState);
        }
    }
}
