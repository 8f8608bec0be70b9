package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.GargoyleEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;

import org.junit.jupiter.api.Test;

class GargoyleTest {
    private static final long NOON = 6000;
    private static final long MIDNIGHT = 18000;

    @Test
    void byDayItIsAStatueThatOnlyAKillHurts() {
        ServerLevel level = TestWorld.level(NOON);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get().create(level), 0, 64, 0);
        TestWorld.tick(level, 1);

        assertFalse(gargoyle.getAwake());
        assertFalse(gargoyle.hurt(level.damageSources().generic(), 10));
        assertEquals(120.0F, gargoyle.getHealth());
        assertTrue(gargoyle.hurt(new DamageSource(DamageTypes.GENERIC_KILL), 10));
        assertEquals(110.0F, gargoyle.getHealth());
    }

    @Test
    void atNightItWakesTargetsAPlayerAndHitsIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GargoyleEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get().create(level), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1.2, 64, 0);
        TestWorld.tick(level, 2);

        assertTrue(gargoyle.getAwake());
        assertSame(player, gargoyle.getTarget());
        assertEquals(20.0F - 12.0F, player.getHealth());
        assertFalse(gargoyle.hurt(level.damageSources().inFire(), 10));
        assertTrue(gargoyle.hurt(level.damageSources().generic(), 10));
    }

    @Test
    void itsShockwaveHurtsAndPushesWhatIsInRange() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        TestWorld.spawn(level, MLEntities.GARGOYLE.get().create(level), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 1.2, 64, 0);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);
        player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, 3);

        TestWorld.tick(level, 41);
        assertEquals(20.0F, skeleton.getHealth());
        TestWorld.tick(level, 1);

        assertEquals(15.0F, skeleton.getHealth());
        assertTrue(skeleton.getDeltaMovement().z > 1.0, "pushed away from the gargoyle");
    }
}
