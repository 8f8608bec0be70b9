/*
 * Gives GeckoLib the Scorched Sentinel's geometry, texture and animation locations. On each
 * animation pass while the entity is alive, it passes its head bone to the shared head-rotation
 * helper.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ScorchedSentinelEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ScorchedSentinelModel extends GeoModel<ScorchedSentinelEntity> {
	@Override
	public ResourceLocation getModelResource(ScorchedSentinelEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/scorched_sentinel.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ScorchedSentinelEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/scorched_sentinel.png");
	}

	@Override
	public ResourceLocation getAnimationResource(ScorchedSentinelEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/scorched_sentinel.animation.json");
	}

	@Override
	public void setCustomAnimations(ScorchedSentinelEntity animatable, long instanceId, AnimationState<ScorchedSentinelEntity> animationState) {
		// isDeadOrDying turns true once health reaches zero, so the death animation plays without
		// the helper touching the head bone.
		if (animatable.isDeadOrDying()) return;

		// The bone is looked up by name each pass rather than cached; a geometry without a head
		// bone yields null here.
		GeoBone head = this.getAnimationProcessor().getBone("head");
		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
	}
}
