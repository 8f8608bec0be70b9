/*
 * Maps the Lampad to its geometry, texture and animation files. On every animation pass it passes
 * the head bone to the shared head-rotation helper, with no death or state check.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class LampadModel extends GeoModel<LampadEntity> {
	@Override
	public ResourceLocation getModelResource(LampadEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/lampad.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LampadEntity entity) {
		// The texture sits in its own lampad subfolder, unlike the flat geo and animation paths
		// beside it.
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/lampad/lampad.png");
	}

	@Override
	public ResourceLocation getAnimationResource(LampadEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/lampad.animation.json");
	}

	@Override
	public void setCustomAnimations(LampadEntity animatable, long instanceId, AnimationState<LampadEntity> animationState) {
		// The head bone is looked up by name each pass; a geometry without a head bone yields
		// null, which goes to the helper as is.
		GeoBone head = this.getAnimationProcessor().getBone("head");
		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
	}
}
