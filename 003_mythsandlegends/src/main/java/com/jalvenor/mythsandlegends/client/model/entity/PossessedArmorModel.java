/*
 * One model class serves every possessed armor entity: geometry and texture are asked of the
 * entity itself, so a new armor type needs no new model, while animations come from one fixed
 * path. On each animation pass the model fetches both the head and head_layer bones and passes
 * them together to HeadRotationHelper.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.HeadRotationHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbstractPossessedArmor;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Model shared by every possessed armor: each type names its own geometry and texture, and all
 * share one animation file.
 */
public class PossessedArmorModel<T extends AbstractPossessedArmor> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return animatable.getModelResource();
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return animatable.getTextureResource();
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/possessed_armor.animation.json");
    }

    /**
     * Both bones are looked up by name, so they must exist under these names in every armor type's
     * geometry, since all types share this one method.
     */
    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        GeoBone head = this.getAnimationProcessor().getBone("head");
        GeoBone headLayer = this.getAnimationProcessor().getBone("head_layer");
        HeadRotationHelper.applyGeoHeadRotation(head, headLayer, animationState);
    }
}
