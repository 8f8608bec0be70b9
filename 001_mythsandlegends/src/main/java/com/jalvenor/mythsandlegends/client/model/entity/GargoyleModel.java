/*
 * Tells GeckoLib where the gargoyle's geometry, texture and animation files are and passes its
 * head bone to HeadRotationHelper after the animations run. The texture follows getAwake(), so the
 * same model and animations are drawn with either the awake skin or the statue skin.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GargoyleModel extends GeoModel<GargoyleEntity> {
    ResourceLocation TEXTURE_AWAKE = new ResourceLocation("mythsandlegends", "textures/entity/gargoyle/gargoyle_awake.png");
    ResourceLocation TEXTURE_STATUE = new ResourceLocation("mythsandlegends", "textures/entity/gargoyle/gargoyle_statue.png");

    @Override
    public ResourceLocation getModelResource(GargoyleEntity garoyleEntity) {
        return new ResourceLocation("mythsandlegends", "geo/entity/gargoyle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GargoyleEntity garoyleEntity) {
        // Read on every texture lookup, so the skin changes as soon as getAwake() flips, with no
        // extra state kept in this model.
        return garoyleEntity.getAwake() ? TEXTURE_AWAKE : TEXTURE_STATUE;
    }

    @Override
    public ResourceLocation getAnimationResource(GargoyleEntity garoyleEntity) {
        return new ResourceLocation("mythsandlegends", "animations/entity/gargoyle.animation.json");
    }

    @Override
    public void setCustomAnimations(GargoyleEntity animatable, long instanceId, AnimationState<GargoyleEntity> animationState) {
        // No condition guards this call, so the head bone is handed over even while the gargoyle
        // is drawn with the statue texture.
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, null, animationState);
    }
}
