package com.jalvenor.mythsandlegends.api.util;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Turns a GeckoLib head bone to follow where the entity is looking. The older
 * core.animation.AnimationState is also a newer AnimationState, so models of either GeckoLib
 * generation call the same methods.
 */
public class HeadRotationHelper {

    /**
     * Rotates the head bone only. The bone may be null when the geo file has no bone of that name,
     * and then nothing happens.
     */
    public static void applyGeoHeadRotation(@Nullable GeoBone head, AnimationState<?> animationState) {
        // The null layer bone is skipped by the overload below, so only the head turns.
        applyGeoHeadRotation(head, null, animationState);
    }

    /**
     * Sets rotX to the head pitch and rotY to the net head yaw, both converted from degrees to
     * radians, on the head bone and on the head layer bone when one is given. Nothing happens when
     * the state carries no entity model data.
     */
    public static void applyGeoHeadRotation(@Nullable GeoBone head, @Nullable GeoBone headLayer, AnimationState<?> animationState) {
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (entityData == null) return;

        // Degrees to radians: a pitch of 90 becomes about 1.571 (π/2), and a yaw of -45 about
        // -0.785.
        float rotX = entityData.headPitch() * ((float) Math.PI / 180F);
        float rotY = entityData.netHeadYaw() * ((float) Math.PI / 180F);

        // Each bone is checked on its own, so a geo file that has a layer bone but no head bone
        // still turns the layer.
        if (head != null) {
            head.setRotX(rotX);
            head.setRotY(rotY);
        }
        if (headLayer != null) {
            headLayer.setRotX(rotX);
            headLayer.setRotY(rotY);
        }
    }
}
