package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.CadejoEntity;
import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;
import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The eidolon, the candle keeper, the cadejo and the lantern of Hecate, through the loaded mod. */
class Monsters3Test {
    private static final long MIDNIGHT = 18000;

    /** A player that outlives the mob's blows while the test waits for its move. */
    private static ServerPlayer toughPlayer(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = TestWorld.player(level, x, y, z);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);
        return player;
    }

    /** An eidolon that has just grabbed its target, a player. */
    private static EidolonEntity grabbing(ServerLevel level, ServerPlayer player) {
        EidolonEntity eidolon = TestWorld.spawn(level, MLEntities.EIDOLON.get(), 0, 64, 0);
        // Seeded, so the wandering and the grab come the same way each run.
        eidolon.getRandom().setSeed(7);
        level.random.setSeed(7);
        assertTrue(TestWorld.tickUntil(level, 3000, () -> player.getVehicle() == eidolon));
        return eidolon;
    }

    @Test
    void theEidolonGrabsItsTargetLiftsItEightBlocksAndLetsGo() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer player = toughPlayer(level, 4, 64, 0);
        EidolonEntity eidolon = grabbing(level, player);

        assertTrue(eidolon.isAbducting());
        assertSame(player, eidolon.grabbedTarget);
        assertEquals(4, eidolon.getAnimationId());
        double grabY = eidolon.getY();

        double[] highest = {player.getY()};
        assertTrue(TestWorld.tickUntil(level, 100, () -> {
            highest[0] = Math.max(highest[0], player.getY());
            return player.getVehicle() == null;
        }));
        assertEquals(grabY + 8, eidolon.getY(), 0.3);
        assertTrue(highest[0] >= grabY + 8);
        assertFalse(eidolon.isAbducting());
        assertNull(eidolon.grabbedTarget);
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.EIDOLON_GRAB_PLAYER.get()));
    }

    @Test
    void aCeilingEndsTheEidolonsClimbAndItLetsGo() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer player = toughPlayer(level, 4, 64, 0);
        EidolonEntity eidolon = grabbing(level, player);
        double grabY = eidolon.getY();
        level.setBlockAndUpdate(BlockPos.containing(eidolon.getX(), grabY + eidolon.getBbHeight() + 2, eidolon.getZ()), Blocks.STONE.defaultBlockState());

        assertTrue(TestWorld.tickUntil(level, 100, () -> player.getVehicle() == null));
        assertTrue(eidolon.getY() < grabY + 3);
        assertFalse(eidolon.isAbducting());
    }

    @Test
    void theCandleKeepersWaxBurstHurtsAndPushesEverythingAround() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CandleKeeperEntity keeper = TestWorld.spawn(level, MLEntities.CANDLE_KEEPER.get(), 0, 64, 0);
        ServerPlayer player = toughPlayer(level, 3.5, 64, 0.5);
        FrozenUndeadEntity bystander = TestWorld.spawn(level, MLEntities.FROZEN_UNDEAD.get(), 0, 64, 7);

        double[] playerXBefore = new double[1];
        assertTrue(TestWorld.tickUntil(level, 60, () -> {
            if (player.getHealth() < 1000) return true;
            playerXBefore[0] = player.getX();
            return false;
        }));
        // Hurt by 10 and thrown up and away from the keeper, in the tick of the burst.
        assertEquals(1000 - 10, player.getHealth());
        assertTrue(player.getX() > playerXBefore[0] + 0.5);
        assertTrue(player.getY() > 64);
        assertEquals(20 - 10, bystander.getHealth());
        assertTrue(bystander.getY() > 64);
        // The burst ends 10 ticks later and waits out its 300-tick cooldown.
        TestWorld.tick(level, 10);
        assertEquals(0, keeper.getAnimationId());
        assertTrue(keeper.explodeCooldown > 290);
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.CANDLE_KEEPER_EXPLOSION.get()));
    }

    @Test
    void theCadejosHowlBlindsAndSlowsOnlyThePlayersNearIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer near = toughPlayer(level, 3, 64, 0);
        ServerPlayer far = toughPlayer(level, -8, 64, 0);
        CadejoEntity cadejo = TestWorld.spawn(level, MLEntities.CADEJO.get(), 0, 64, 0);

        TestWorld.tick(level, 199);
        assertFalse(near.hasEffect(MobEffects.BLINDNESS));
        TestWorld.tick(level, 1);
        assertEquals(200, near.getEffect(MobEffects.BLINDNESS).getDuration());
        assertEquals(200, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        assertFalse(far.hasEffect(MobEffects.BLINDNESS));
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == SoundEvents.WOLF_HOWL));
        assertTrue(cadejo.isAlive());
    }

    /**
     * The goal is given by ServerEvents to mobs tagged FEARS_HECATE when they join a level; here it
     * is given the same way to a skeleton, one of the game's undead.
     */
    @Test
    void anUndeadRunsFromTheLanternOfHecate() {
        ServerLevel level = TestWorld.level(0);
        BlockPos lanternPos = new BlockPos(0, 64, 0);
        BlockState lantern = MLBlocks.LANTERN_OF_HECATE.get().defaultBlockState();
        assertTrue(lantern.is(MLTags.Blocks.HECATE_REPELLENTS));
        level.setBlockAndUpdate(lanternPos, lantern);
        // The undead fear Hecate (fears_hecate names minecraft:undead): the goal is theirs on joining.
        Skeleton undead = TestWorld.spawn(level, EntityType.SKELETON, 3, 64, 0);

        Vec3 center = Vec3.atBottomCenterOf(lanternPos);
        assertTrue(TestWorld.tickUntil(level, 200, () -> undead.position().distanceTo(center) > 12));
    }
}
