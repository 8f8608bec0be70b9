/*
 * Supplies the geometry, texture and animation locations for the umbral hand effect entity, each
 * using the umbral_hand base name in flat folders. It makes no per-frame bone changes, so its
 * motion comes from the animation file alone.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.entity.effects.UmbralHandEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UmbralHandModel extends GeoModel<UmbralHandEntity> {
	@Override
	public ResourceLocation getModelResource(UmbralHandEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/umbral_hand.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UmbralHandEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/umbral_hand.png");
	}

	@Override
	public ResourceLocation getAnimationResource(UmbralHandEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/umbral_hand.animation.json");
	}
}
