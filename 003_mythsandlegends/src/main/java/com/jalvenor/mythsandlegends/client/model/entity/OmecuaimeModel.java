/*
 * Resolves the Omecuaime's geometry, texture and animation files and, while it is not dying, turns
 * two head bones each animation pass. The head bone goes through the shared helper, and head2
 * through a local method that copies the entity's look angles onto it. That method skips quietly
 * when either the bone or GeckoLib's entity model data is missing.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class OmecuaimeModel extends GeoModel<OmecuaimeEntity> {
	@Override
	public ResourceLocation getModelResource(OmecuaimeEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/omecuaime.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(OmecuaimeEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/omecuaime/omecuaime.png");
	}

	@Override
	public ResourceLocation getAnimationResource(OmecuaimeEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/omecuaime.animation.json");
	}

	@Override
	public void setCustomAnimations(OmecuaimeEntity animatable, long instanceId, AnimationState<OmecuaimeEntity> animationState) {
		// deathTime stays 0 until death begins, so any nonzero value leaves both heads at their
		// animated pose.
		if (animatable.deathTime != 0) {
			return;
		}

		GeoBone head = this.getAnimationProcessor().getBone("head");
		GeoBone head2 = this.getAnimationProcessor().getBone("head2");

		MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
		this.rotateLeftHead(head2, animationState);
	}

	private void rotateLeftHead(GeoBone bone, AnimationState<?> animationState) {
		if (bone != null) {
			EntityModelData entityModelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

			if (entityModelData != null) {
				// Angles arrive in degrees and are converted to radians, with pitch negated for
				// the X axis. For example, headPitch 30 gives rotX about -0.524 and netHeadYaw 45
				// gives rotY about 0.785, replacing what the animation set.
				bone.setRotX(entityModelData.headPitch() * -Mth.DEG_TO_RAD);
				bone.setRotY(entityModelData.netHeadYaw() * Mth.DEG_TO_RAD);
			}
		}
	}
}
