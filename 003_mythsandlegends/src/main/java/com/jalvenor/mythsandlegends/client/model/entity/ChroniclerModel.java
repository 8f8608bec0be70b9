/*
 * Supplies GeckoLib with the Chronicler NPC's geometry, texture and animation files, all at fixed
 * paths. Each frame it may pass the head bone to MLEntityHelper.applyGeoHeadRotation. The entity's
 * health state and its ResearchState decide whether that happens, so the head is only driven in
 * code while the NPC is alive and not researching.
 */
package com.jalvenor.mythsandlegends.client.model.entity;

import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ChroniclerModel extends GeoModel<ChroniclerNPCEntity> {
    @Override
    public ResourceLocation getModelResource(ChroniclerNPCEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/chronicler.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ChroniclerNPCEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/chronicler/chronicler.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ChroniclerNPCEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/chronicler.animation.json");
    }

    @Override
    public void setCustomAnimations(ChroniclerNPCEntity animatable, long instanceId, AnimationState<ChroniclerNPCEntity> animationState) {
        // isDeadOrDying() is true once health reaches zero, so the dying pose is left to the
        // animation file.
        if (!animatable.isDeadOrDying()) {
            // In the RESEARCHING state the head keeps its keyframed pose. Any other ResearchState
            // value, including ones added later, lets the helper run.
            if (animatable.getResearchState() != ResearchState.RESEARCHING) {
                GeoBone head = this.getAnimationProcessor().getBone("head");

                MLEntityHelper.applyGeoHeadRotation(head, animationState, null);
            }
        }
    }
}
