/*
 * Checks mod behaviour that moves through the game's own movement, targeting and alert handling.
 * It covers Amarok frost spikes that hang without gravity, a Condemned that holds still while
 * rising, the Warborn Aegis stopping through its rage, an owned gargoyle's follow distance and
 * loyalty, and whether a struck mob calls its kind against the attacker. Cooldown fields are set
 * directly so that only the behaviour under test can happen. aStruckOneCallsItsPackmate builds the
 * same two-mob-and-skeleton scene for each pack test and returns whether the alert spread.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.projectile.FrostSpikeEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs of the mod that rest on the host's movement, targeting and alerting: projectiles without gravity, travel by input, allies, alerts. */
class HostMovementTest {
    private static final long NOON = 6000;
    private static final long MIDNIGHT = 18000;

    private static List<FrostSpikeEntity> spikes(ServerLevel level) {
        return level.getAllEntities().stream().filter(FrostSpikeEntity.class::isInstance).map(FrostSpikeEntity.class::cast).toList();
    }

    @Test
    void theAmaroksFrostSpikesHoverUntilItsVolleyHitsTheTarget() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        AmarokEntity amarok = TestWorld.spawn(level, MLEntities.AMAROK.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 5.5, 64, 0.5);
        // A ranged cooldown of 0 lets the volley go at once, and the huge spin cooldown keeps the
        // spin from interfering.
        amarok.rangedCooldown = 0;
        amarok.spinCooldown = 100000;

        assertTrue(TestWorld.tickUntil(level, 40, () -> !spikes(level).isEmpty()));
        List<FrostSpikeEntity> raised = spikes(level);
        // The same spike list and the same height 15 ticks later show the spikes hanging in place.
        // The target then freezing within 20 more ticks shows the volley reached it.
        double y = raised.get(0).getY();
        TestWorld.tick(level, 15);
        assertEquals(raised, spikes(level), "all five still hover");
        assertEquals(y, raised.get(0).getY());
        assertTrue(TestWorld.tickUntil(level, 20, () -> player.getTicksFrozen() > 0), "the volley strikes and chills the target");
    }

    @Test
    void theCondemnedStaysWhereItRisesUntilItHasRisen() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CondemnedEntity condemned = TestWorld.spawn(level, MLEntities.CONDEMNED.get(), 0, 64, 0);
        TestWorld.player(level, 8.5, 64, 0.5);

        // After 39 ticks the rise counter is down to 1 and the condemned is still at x 0.5. Within
        // 40 more ticks it must pass x 2, heading for the player at 8.5.
        TestWorld.tick(level, 39);
        assertEquals(1, condemned.getSpawnTicks());
        assertEquals(0.5, condemned.getX(), 1e-9);
        assertTrue(TestWorld.tickUntil(level, 40, () -> condemned.getX() > 2), "risen, it walks to the player");
    }

    @Test
    void theWarbornAegisStandsStillThroughItsRage() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = TestWorld.spawn(level, MLEntities.WARBORN_AEGIS.get(), 0, 64, 0);
        // Meteor and stampede are held off so that only walking and rage move the boss. Health 100
        // of its 400 puts it under 30%, so the hit after 10 ticks of walking starts the rage.
        aegis.meteorCooldown = 100000;
        aegis.stampedeCooldown = 100000;
        aegis.setTarget(TestWorld.player(level, 0.5, 64, 15.5));
        aegis.setHealth(100);
        TestWorld.tick(level, 10);
        aegis.hurt(level.damageSources().generic(), 10);
        Vec3 raging = aegis.position();

        // 30 ticks use up the 30-tick rage, and in that time the boss must drift less than half a
        // block. In the next 20 ticks it must cover more than a block toward the player at z 15.5.
        TestWorld.tick(level, 30);
        assertEquals(0, aegis.rageTimer);
        assertTrue(aegis.position().distanceTo(raging) < 0.5, "it comes to a stop from the walk it was in");
        TestWorld.tick(level, 20);
        assertTrue(aegis.getZ() > raging.z + 1, "after its rage it walks on");
    }

    /** An awake gargoyle with its owner, as one made for a player is when it joins the level (the owner's goals join with it). */
    private static GargoyleEntity ownedGargoyle(ServerLevel level, ServerPlayer owner) {
        // Owner and awake flag are set before spawning, so both are in place when the gargoyle
        // joins the level.
        GargoyleEntity gargoyle = MLEntities.GARGOYLE.get().create(level);
        gargoyle.setOwner(owner.getUUID());
        gargoyle.setAwake(true);
        return TestWorld.spawn(level, gargoyle, 0.5, 64, 0.5);
    }

    @Test
    void anOwnedGargoyleFollowingItsOwnerStopsAFewBlocksShortOfIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer owner = TestWorld.player(level, 11.5, 64, 0.5);
        GargoyleEntity gargoyle = ownedGargoyle(level, owner);

        TestWorld.tick(level, 100);
        // The owner is at x 11.5, so the range 7.5 to 9.5 means stopping 2 to 4 blocks short of
        // the owner.
        assertTrue(gargoyle.getX() > 7.5 && gargoyle.getX() < 9.5, "it stops within its 3 blocks, not past them: " + gargoyle.getX());
    }

    @Test
    void anOwnedGargoyleStruckByItsOwnerDoesNotTurnOnIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer owner = TestWorld.player(level, 2.5, 64, 0.5);
        GargoyleEntity gargoyle = ownedGargoyle(level, owner);

        TestWorld.tick(level, 1);
        // The tick before the hit lets the gargoyle settle. After the owner's hit it must record
        // the owner as its attacker yet take no target.
        owner.attack(gargoyle);
        TestWorld.tick(level, 5);
        assertSame(owner, gargoyle.getLastHurtByMob());
        assertNull(gargoyle.getTarget());
    }

    /** Strikes a mob of the type by a skeleton, with another of its type 6 blocks off: tells whether the other takes the skeleton as its target too. */
    private static boolean aStruckOneCallsItsPackmate(EntityType<? extends Mob> type) {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        Mob struck = TestWorld.spawn(level, type, 0, 64, 0);
        Mob packmate = TestWorld.spawn(level, type, -6, 64, 0);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 0.5, 64, 6.5);
        TestWorld.tick(level, 1);
        // The struck mob is at the origin, its packmate 6 blocks along x and the skeleton 6.5
        // blocks along z. One tick after the hit the struck mob must target the skeleton, and the
        // return value says whether the packmate did too.
        struck.hurt(level.damageSources().mobAttack(skeleton), 1);
        TestWorld.tick(level, 1);
        assertSame(skeleton, struck.getTarget());
        return packmate.getTarget() == skeleton;
    }

    @Test
    void aStruckAmarokCallsTheAmaroksAroundIt() {
        assertTrue(aStruckOneCallsItsPackmate(MLEntities.AMAROK.get()));
    }

    @Test
    void aStruckCogworkConstructCallsTheConstructsAroundIt() {
        assertTrue(aStruckOneCallsItsPackmate(MLEntities.COGWORK_CONSTRUCT.get()));
    }

    @Test
    void aStruckKarakondjulLeavesTheKarakondjulsItNamesToIgnoreAlone() {
        // False is expected: a struck karakondjul leaves the one beside it out of the fight.
        assertFalse(aStruckOneCallsItsPackmate(MLEntities.KARAKONDJUL.get()));
    }
}
