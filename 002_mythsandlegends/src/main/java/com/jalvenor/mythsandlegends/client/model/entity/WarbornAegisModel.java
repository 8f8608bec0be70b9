/*
 * Supplies GeckoLib with the geometry and animation files for WarbornAegisEntity, and on every
 * texture request picks a normal or rage texture from the entity's isEnraged field. The head bone
 * is passed to HeadRotationHelper on every custom-animation pass without any state check.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class WarbornAegisModel extends GeoModel<WarbornAegisEntity> {

    /**
     * Both locations are built once per model instance and shared by every entity this model
     * renders.
     */
    private final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/warborn_aegis/warborn_aegis.png");
    private final ResourceLocation TEXTURE_ALT = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/warborn_aegis/warborn_aegis_rage.png");

    @Override
    public ResourceLocation getModelResource(WarbornAegisEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/warborn_aegis.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WarbornAegisEntity animatable) {
        // isEnraged is read straight from the entity, so flipping it switches textures on the next
        // texture request. True gives the rage texture and false the normal one.
        return animatable.isEnraged ? TEXTURE_ALT : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WarbornAegisEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/warborn_aegis.animation.json");
    }

    @Override
    public void setCustomAnimations(WarbornAegisEntity animatable, long instanceId, AnimationState<WarbornAegisEntity> animationState) {
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head");
        HeadRotationHelper.applyGeoHeadRotation(head, animationState);
    }
}
