/*
 * Maps the Frozen Undead to its GeckoLib geometry, texture and animation files in the
 * mythsandlegends namespace. None of the getters reads the entity passed in, so every Frozen
 * Undead uses the same three resources.
 */
package com.jalvenor.mythsandlegends.client.model;

import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the Frozen Undead. FrozenUndeadRenderer sets the texture itself.
 */
public class FrozenUndeadModel extends GeoModel<FrozenUndeadEntity> {
    @Override
    public ResourceLocation getModelResource(FrozenUndeadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/frozen_undead.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FrozenUndeadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/frozen_undead.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FrozenUndeadEntity animatable) {
        // This file must define the IDLE and WALK animations, because FrozenUndeadEntity's
        // controller asks for them by name.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/frozen_undead.animation.json");
    }
}
