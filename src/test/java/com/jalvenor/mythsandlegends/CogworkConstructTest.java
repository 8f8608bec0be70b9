/*
 * Exercises the Cogwork Construct boss in a server test level: it stays dormant until given a
 * cogcore, and the tests cover its slam, ram, cogling summon and death explosion. Tests pick which
 * attack may fire by setting the cooldown fields directly. They advance time with TestWorld.tick,
 * or with tickUntil, whose result is asserted so that a condition not reached within the tick
 * budget fails the test. awakeConstruct returns an active construct with both cooldowns held back,
 * so only the attack a test releases by zeroing a cooldown can start.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The Cogwork Construct through the loaded mod: its waking, slam, ram, coglings and death. */
class CogworkConstructTest {
    /**
     * Day time for every test level.
     */
    private static final long NOON = 6000;

    /** A construct already awake, with the ram and the shared summon/slam cooldown held back. */
    private static CogworkConstructEntity awakeConstruct(ServerLevel level) {
        // Placed at the origin. Each test places its players and blocks relative to this spot.
        CogworkConstructEntity construct = TestWorld.spawn(level, MLEntities.COGWORK_CONSTRUCT.get(), 0, 64, 0);
        construct.setActive(true);
        // 10000 ticks is longer than any tick budget used here (the largest is 3000), so neither
        // cooldown runs out on its own during a test.
        construct.ramCooldown = 10000;
        construct.summonCooldown = 10000;
        return construct;
    }

    private static List<CoglingEntity> coglings(ServerLevel level) {
        // Scans every entity in the level, so the result includes coglings spawned by the
        // construct as well as those a test placed.
        return level.getAllEntities().stream().filter(CoglingEntity.class::isInstance).map(CoglingEntity.class::cast).toList();
    }

    @Test
    void itSleepsUntilACogcoreWakesItAndIsActiveSixtyTicksLater() {
        ServerLevel level = TestWorld.level(NOON);
        CogworkConstructEntity construct = TestWorld.spawn(level, MLEntities.COGWORK_CONSTRUCT.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 3);
        // The ram is left free, so a ram that never starts shows that dormancy holds it back, not
        // the cooldown.
        construct.ramCooldown = 0;
        double z = construct.getZ();
        TestWorld.tick(level, 60);
        assertFalse(construct.isActive());
        assertEquals(0, construct.getAnimationId(), "a dormant construct neither rams nor swings");
        // The player stands 3 blocks away along z, yet the construct's z has not moved after 60
        // ticks.
        assertEquals(z, construct.getZ(), 1e-6, "nor walks");

        // A stack of 2 lets the count show that exactly one cogcore is taken and that a second
        // interaction takes none.
        ItemStack cogcores = new ItemStack(MLItems.COGCORE.get(), 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, cogcores);
        construct.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, cogcores.getCount(), "one cogcore is used");
        assertTrue(construct.isActivating());
        construct.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, cogcores.getCount(), "an activating construct takes no second cogcore");
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.COGWORK_CONSTRUCT_ACTIVATE.get()));

        // Activation takes exactly 60 ticks from the interaction: after 59 it is not fully active,
        // and after one more tick it is.
        TestWorld.tick(level, 59);
        assertFalse(construct.isFullyActive());
        TestWorld.tick(level, 1);
        assertTrue(construct.isActive());
        assertFalse(construct.isActivating());
        assertTrue(construct.shouldPlayCombatMusic());
    }

    @Test
    void itsSlamHitsNearbyTargetsThreeTimesForFiveAndLaunchesThem() {
        ServerLevel level = TestWorld.level(NOON);
        CogworkConstructEntity construct = awakeConstruct(level);
        ServerPlayer player = TestWorld.player(level, 0, 64, 3);
        // Zeroing the summon cooldown frees the slam, which shares that cooldown.
        construct.summonCooldown = 0;

        // The slam is a 15% roll whenever no swing is playing; the swings are healed away meanwhile.
        assertTrue(TestWorld.tickUntil(level, 3000, () -> {
            // Health is reset every tick, so ordinary swings cannot kill the player before the
            // slam roll comes up.
            player.setHealth(20);
            return construct.getAnimationId() == construct.SLAM_ATTACK;
        }));
        for (int hit = 1; hit <= 3; hit++) {
            // Each of the three hits must take exactly 5 health from the value before it, and each
            // must land within 50 ticks of the last.
            float before = player.getHealth();
            assertTrue(TestWorld.tickUntil(level, 50, () -> player.getHealth() < before), "slam " + hit);
            assertEquals(before - 5, player.getHealth(), 1e-4);
            // The player's y must rise above 64.3 within 3 ticks of each hit.
            assertTrue(TestWorld.tickUntil(level, 3, () -> player.getY() > 64.3), "the slam launches the target");
        }
        // One slam sound is played per hit, three in all.
        assertEquals(3, level.getPlayedSounds().stream().filter(s -> s.sound() == MLSounds.COGWORK_CONSTRUCT_SLAM_ATTACK.get()).count());
        // The slam animation must end within 10 ticks of the third hit.
        assertTrue(TestWorld.tickUntil(level, 10, () -> construct.getAnimationId() != construct.SLAM_ATTACK));
    }

    @Test
    void itsRamBreaksTaggedBlocksHitsForTenAndIsStunnedByAnyOtherBlock() {
        ServerLevel level = TestWorld.level(NOON);
        CogworkConstructEntity construct = awakeConstruct(level);
        ServerPlayer player = TestWorld.player(level, 0, 64, 8);
        // A wall of ice 3 wide and 2 high at z = 3, between the construct at z = 0 and the player
        // at z = 8.
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 65; y++) {
                level.setBlockAndUpdate(new BlockPos(x, y, 3), Blocks.ICE.defaultBlockState());
            }
        }
        construct.ramCooldown = 0;

        assertTrue(TestWorld.tickUntil(level, 60, () -> construct.getAnimationId() == construct.RAM_ATTACK));
        // 30 ticks after the ram begins, the ice is still standing.
        TestWorld.tick(level, 30);
        assertTrue(level.getBlockState(new BlockPos(0, 64, 3)).is(Blocks.ICE), "the wind-up lasts 35 ticks");
        assertTrue(TestWorld.tickUntil(level, 10, () -> level.getBlockState(new BlockPos(0, 64, 3)).isAir()), "ice is in the ram tag");
        assertTrue(TestWorld.tickUntil(level, 10, () -> player.getHealth() < 20));
        // One ram hit takes the player from 20 to 10.
        assertEquals(10, player.getHealth(), 1e-4);
        // Breaking tagged blocks does not stun the construct.
        assertFalse(construct.isStunned());
        assertTrue(TestWorld.tickUntil(level, 10, () -> construct.getAnimationId() == 0));
        TestWorld.tick(level, 1); // the goal selector then stops the ended ram, which sets its cooldown

        // A second ram at a stone wall: untagged, so the construct is stunned for 80 ticks.
        construct.moveTo(0, 64, 0);
        player.moveTo(0, 64, 10);
        player.setHealth(20);
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 65; y++) {
                level.setBlockAndUpdate(new BlockPos(x, y, 3), Blocks.STONE.defaultBlockState());
            }
        }
        construct.ramCooldown = 0;
        assertTrue(TestWorld.tickUntil(level, 60, () -> construct.isStunned()));
        assertTrue(level.getBlockState(new BlockPos(0, 64, 3)).is(Blocks.STONE));
        // Allows one tick either way, since the stun count may have ticked while the condition was
        // being checked.
        assertEquals(80, construct.getStunTicks(), 1);
    }

    @Test
    void inPhaseTwoItLaunchesThreeCoglingsAtItsTarget() {
        ServerLevel level = TestWorld.level(NOON);
        CogworkConstructEntity construct = awakeConstruct(level);
        // The target stands on a pillar, out of the slam's 4 blocks.
        level.setBlockAndUpdate(new BlockPos(0, 73, 6), Blocks.STONE.defaultBlockState());
        // The player stands on the block at y 73, centred in it.
        ServerPlayer player = TestWorld.player(level, 0.5, 74, 6.5);
        construct.setTarget(player);
        // Half of max health puts the construct in phase 2, which the test asserts once the summon
        // starts.
        construct.setHealth(construct.getMaxHealth() * 0.5F);
        construct.summonCooldown = 0;

        assertTrue(TestWorld.tickUntil(level, 400, () -> construct.getAnimationId() == construct.SUMMON_ATTACK));
        assertEquals(2, construct.getPhase());
        // All three coglings must exist within 60 ticks of the summon animation starting.
        assertTrue(TestWorld.tickUntil(level, 60, () -> coglings(level).size() == 3));
        // Every cogling takes the construct's target as its own.
        assertTrue(coglings(level).stream().allMatch(cogling -> cogling.getTarget() == player));
        // Every cogling has a positive spawn tick count.
        assertTrue(coglings(level).stream().allMatch(cogling -> cogling.getSpawnTicks() > 0));
    }

    @Test
    void onDeathItExplodesAndOverloadsTheCoglingsWithin32Blocks() {
        ServerLevel level = TestWorld.level(NOON);
        CogworkConstructEntity construct = awakeConstruct(level);
        // One cogling at 10 blocks, inside the 32-block reach, and one at 40, outside it.
        CoglingEntity near = TestWorld.spawn(level, MLEntities.COGLING.get(), 10, 64, 0);
        CoglingEntity far = TestWorld.spawn(level, MLEntities.COGLING.get(), 40, 64, 0);

        // 10000 damage kills the construct in a single hit.
        assertTrue(construct.hurt(level.damageSources().generic(), 10000));
        // The explosion comes on the 35th tick after death and not before.
        TestWorld.tick(level, 34);
        assertTrue(level.getExplosions().isEmpty());
        TestWorld.tick(level, 1);
        assertEquals(1, level.getExplosions().size());
        Explosion explosion = level.getExplosions().get(0);
        assertSame(construct, explosion.source());
        // The explosion has a radius of 2.5 and is credited to the construct itself.
        assertEquals(2.5F, explosion.radius());
        // At the moment of the explosion, the coglings are not yet overloaded.
        assertFalse(near.isOverloaded());

        // The construct is removed 10 ticks after the explosion, 45 after death, and only then is
        // the near cogling found overloaded.
        TestWorld.tick(level, 9);
        assertFalse(construct.isRemoved());
        TestWorld.tick(level, 1);
        assertTrue(construct.isRemoved());
        assertTrue(near.isOverloaded());
        assertFalse(far.isOverloaded());
    }
}
