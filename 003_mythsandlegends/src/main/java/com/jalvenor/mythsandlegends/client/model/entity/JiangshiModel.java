/*
 * Supplies GeckoLib with the Jiangshi's geometry, texture and animation locations, all in the
 * mythsandlegends namespace. On each animation pass it shows or hides a paper bone by the entity's
 * stasis flag, then hands the head bone to the shared head-rotation helper.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class JiangshiModel extends GeoModel<JiangshiEntity> {
	@Override
	public ResourceLocation getModelResource(JiangshiEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/jiangshi.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(JiangshiEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/jiangshi.png");
	}

	@Override
	public ResourceLocation getAnimationResource(JiangshiEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/jiangshi.animation.json");
	}

	@Override
	public void setCustomAnimations(JiangshiEntity animatable, long instanceId, AnimationState<JiangshiEntity> animationState) {
		// Visibility is set on both branches every pass, so the paper shows only while in stasis.
		// getBone returns an Optional, and .get() throws if the geometry has no bone named paper.
		if (animatable.isInStasis()) {
			this.getBone("paper").get().setHidden(false);
		} else {
			this.getBone("paper").get().setHidden(true);
		}

		GeoBone head = this.getAnimationProcessor().getBone("head");
		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
	}
}
