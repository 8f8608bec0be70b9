/*
 * Drives an omecuaime against a 1000-health player at midnight. It must first land a 12-point
 * melee hit; then, at low health, it must roar, enrage with raised base stats and shrug off damage
 * while roaring. After the roar it must take its target back and take half again as much damage.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.junit.jupiter.api.Test;

class OmecuaimeTest {
    private static final long MIDNIGHT = 18000;

    @Test
    void omecuaimesHeadsAttackAndItRoarsAndEnragesWhenLow() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        OmecuaimeEntity omecuaime = TestWorld.spawn(level, MLEntities.OMECUAIME.get(), 0, 64, 0);
        // Three blocks away on z, with 1000 health so repeated hits cannot kill the player before
        // the checks.
        ServerPlayer player = TestWorld.player(level, 0, 64, 3);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);

        // The left head's sweep hits for the configured melee damage.
        assertTrue(TestWorld.tickUntil(level, 100, () -> player.getHealth() < 1000));
        assertEquals(1000 - 12, player.getHealth());

        // At 30 health the roar is expected within 40 ticks.
        omecuaime.setHealth(30);
        assertTrue(TestWorld.tickUntil(level, 40, omecuaime::isRoaring));
        assertTrue(omecuaime.isEnraged());
        assertEquals(0.26, omecuaime.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        assertEquals(6.0, omecuaime.getAttribute(Attributes.ARMOR).getBaseValue(), 1e-6);
        assertEquals(16.0, omecuaime.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-6);
        assertEquals(14.0F, omecuaime.getRangeDamage());
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.OMECUAIME_ROAR.get()));
        assertFalse(omecuaime.hurt(level.damageSources().generic(), 10), "no harm while it roars");

        // After the roar it fights its target again and takes half again as much damage.
        assertTrue(TestWorld.tickUntil(level, 70, () -> !omecuaime.isRoaring()));
        // One more tick after the roar, so the brain has the player as ATTACK_TARGET again.
        TestWorld.tick(level, 1);
        assertEquals(player, omecuaime.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null));
        assertTrue(omecuaime.hurt(level.damageSources().generic(), 10));
        // 30 - 15 = 15: while enraged, the 10-point hit counts as 15.
        assertEquals(15.0F, omecuaime.getHealth());
    }
}
