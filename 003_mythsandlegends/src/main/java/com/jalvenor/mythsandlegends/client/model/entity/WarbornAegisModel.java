/*
 * Resolves the Warborn Aegis boss's geometry and animation files and picks a normal or rage
 * texture from the entity's isEnraged flag each time GeckoLib asks for a texture. It also passes
 * the head bone to the shared head-rotation helper on every animation pass, including while dying.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class WarbornAegisModel extends GeoModel<WarbornAegisEntity> {
	/**
	 * Both texture locations are built once per model instance, so the per-frame texture lookup
	 * only chooses between two ready values.
	 */
	private final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/warborn_aegis/warborn_aegis.png");
	private final ResourceLocation TEXTURE_ALT = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/warborn_aegis/warborn_aegis_rage.png");

	@Override
	public ResourceLocation getModelResource(WarbornAegisEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/warborn_aegis.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WarbornAegisEntity animatable) {
		// isEnraged is read on each call, so the skin follows the flag's current value with no
		// caching here.
		return animatable.isEnraged ? this.TEXTURE_ALT : this.TEXTURE;
	}

	@Override
	public ResourceLocation getAnimationResource(WarbornAegisEntity animatable) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/warborn_aegis.animation.json");
	}

	@Override
	public void setCustomAnimations(WarbornAegisEntity animatable, long instanceId, AnimationState<WarbornAegisEntity> animationState) {
		GeoBone head = this.getAnimationProcessor().getBone("head");
		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
	}
}
