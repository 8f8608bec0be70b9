/*
 * Tests two handheld items on a server player. Umbra's Whisper fires one owned orb along the
 * player's look and starts its cooldown. The Stony shield's blocking property reads 1 only for the
 * stack being used by a holder.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ItemsTest {
    @Test
    void umbrasWhisperShootsAnOrbWhereThePlayerLooks() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        // A yaw of 90 with pitch 0 gives a look vector of about (-1, 0, 0), so the orb should head
        // along negative x.
        player.setYRot(90);
        ItemStack whisper = new ItemStack(MLItems.UMBRAS_WHISPER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, whisper);

        whisper.use(level, player, InteractionHand.MAIN_HAND);

        // A small box around the player, so only the orb just fired is found.
        List<UmbralOrbEntity> orbs = level.getEntitiesOfClass(UmbralOrbEntity.class, new AABB(-3, 60, -3, 3, 70, 3));
        assertEquals(1, orbs.size());
        assertSame(player, orbs.get(0).getOwner());
        Vec3 heading = orbs.get(0).getDeltaMovement().normalize();
        // Above 0.99 keeps the orb within about 8 degrees of the look direction.
        assertTrue(heading.dot(player.getLookAngle()) > 0.99, "heading " + heading);
        assertTrue(player.getCooldowns().isOnCooldown(MLItems.UMBRAS_WHISPER.get()));
    }

    @Test
    void theStonyShieldReadsBlockingOnlyForTheStackInUse() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        ItemStack shield = new ItemStack(MLItems.STONY_SHIELD.get());
        player.setItemInHand(InteractionHand.OFF_HAND, shield);
        ItemPropertyFunction blocking = ItemProperties.getProperty(shield, new ResourceLocation("mythsandlegends", "blocking"));

        assertEquals(0.0F, blocking.call(shield, null, player, 0));
        shield.use(level, player, InteractionHand.OFF_HAND);

        assertEquals(1.0F, blocking.call(shield, null, player, 0));
        assertEquals(0.0F, blocking.call(new ItemStack(MLItems.STONY_SHIELD.get()), null, player, 0));
        // With no entity given, the property reads 0 even for the stack in use.
        assertEquals(0.0F, blocking.call(shield, null, null, 0));
    }
}
