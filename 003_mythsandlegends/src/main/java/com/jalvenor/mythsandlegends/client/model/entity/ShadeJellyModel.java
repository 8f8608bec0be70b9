/*
 * Maps the Shade Jelly to its geometry, texture and animation files under the mythsandlegends
 * namespace. With no setCustomAnimations override, its bones move only by what the animation file
 * and GeckoLib's default processing apply.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShadeJellyModel extends GeoModel<ShadeJellyEntity> {
	@Override
	public ResourceLocation getModelResource(ShadeJellyEntity object) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/shade_jelly.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ShadeJellyEntity object) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/shade_jelly.png");
	}

	@Override
	public ResourceLocation getAnimationResource(ShadeJellyEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/shade_jelly.animation.json");
	}
}
