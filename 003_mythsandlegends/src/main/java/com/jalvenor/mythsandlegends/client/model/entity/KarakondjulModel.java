/*
 * Points GeckoLib at the Karakondjul's geometry, texture and animation files. On each animation
 * pass it passes the head bone to the shared head-rotation helper, unless the entity is dying or
 * asleep.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class KarakondjulModel extends GeoModel<KarakondjulEntity> {
	@Override
	public ResourceLocation getModelResource(KarakondjulEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/karakondjul.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KarakondjulEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/karakondjul.png");
	}

	@Override
	public ResourceLocation getAnimationResource(KarakondjulEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/karakondjul.animation.json");
	}

	@Override
	public void setCustomAnimations(KarakondjulEntity animatable, long instanceId, AnimationState<KarakondjulEntity> animationState) {
		// Returning early leaves the head bone as the animation file posed it, so a dead, dying or
		// sleeping Karakondjul gets no head rotation from the helper that frame.
		if (animatable.isDeadOrDying() || animatable.getIsSleeping()) return;

		GeoBone head = this.getAnimationProcessor().getBone("head");
		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
	}
}
