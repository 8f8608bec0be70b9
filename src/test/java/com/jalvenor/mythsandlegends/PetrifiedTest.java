/*
 * Petrifies a player and a skeleton for 40 ticks. While it lasts, the player's speed is 0 and the
 * player's hit leaves the skeleton at 20 health. After 41 ticks the player's speed is back to 0.1,
 * the skeleton's own base speed is restored, and a bare-handed hit takes the skeleton from 20 to
 * 19.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalvenor.mythsandlegends.registry.MLEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;

import org.junit.jupiter.api.Test;

class PetrifiedTest {
    @Test
    void aPetrifiedPlayerCanNeitherMoveNorAttackUntilItWearsOff() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 1, 64, 0);

        double skeletonSpeed = skeleton.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
        skeleton.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        player.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        player.attack(skeleton);

        assertEquals(20.0F, skeleton.getHealth());
        assertEquals(0.0, player.getAttributeValue(Attributes.MOVEMENT_SPEED));

        // 41 ticks outlast the 40-tick effect by one tick, so the second attack comes after it has
        // worn off.
        TestWorld.tick(level, 41);
        player.attack(skeleton);

        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(skeletonSpeed, skeleton.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9, "a skeleton has its own speed back");
        assertEquals(19.0F, skeleton.getHealth());
    }
}
