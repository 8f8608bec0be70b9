/*
 * Runs the Warborn Aegis boss at noon and checks each attack and effect on its own. The boss
 * helper spawns it with all five attack cooldowns pushed out of reach, and each test reopens only
 * the cooldowns it studies. Tests usually wait on the boss's animation id to know which attack is
 * playing, then read the world: thrown blocks, explosions, screen shakes, thorns, shield wear,
 * attribute values. all lists every loaded entity of a class, so its counts include anything else
 * in the level.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.effects.FallingBlockEntity;
import com.jalvenor.mythsandlegends.entity.effects.HellLightEntity;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The Warborn Aegis boss through the loaded mod: its meteor slam, shield stampede, kick, combo, thorns and rage; and its effects. */
class WarbornAegisTest {
    private static final long NOON = 6000;
    /**
     * A cooldown this large never runs out within a test.
     */
    private static final int OFF = 100000;

    /** A boss whose attacks are all held off; each test lets through the ones it shows. */
    private static WarbornAegisEntity boss(ServerLevel level) {
        WarbornAegisEntity aegis = TestWorld.spawn(level, MLEntities.WARBORN_AEGIS.get(), 0, 64, 0);
        aegis.meteorCooldown = OFF;
        aegis.stampedeCooldown = OFF;
        aegis.kickCooldown = OFF;
        aegis.comboCooldown = OFF;
        aegis.infernalThornsCooldown = OFF;
        return aegis;
    }

    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void eachBossCountsDownItsOwnCooldowns() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity first = boss(level);
        WarbornAegisEntity second = boss(level);
        // 50 - 10 = 40 on the first boss and OFF - 10 = 99990 on the second: each boss counts down
        // only its own field.
        first.kickCooldown = 50;
        TestWorld.tick(level, 10);
        assertEquals(40, first.kickCooldown);
        assertEquals(OFF - 10, second.kickCooldown);
    }

    @Test
    void theMeteorSlamLandsWithAnExplosionAndThrowsUpADiscOfTheGroundUnderItsFeet() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = boss(level);
        // The disc is the layer under its feet, the stone floor.
        int blocks = 0;
        // Counts the grid cells with x² + z² ≤ 36. That is 13 in the middle column plus 11, 11,
        // 11, 9, 7 and 1 on each side, 113 in all, the number of blocks the slam must throw.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                if (x * x + z * z <= 36) {
                    blocks++;
                }
            }
        }
        // A target hovering right above it: the leap goes straight up and comes down where it was.
        ServerPlayer player = TestWorld.player(level, 0.5, 70, 0.5);
        // Without gravity the target stays at y 70, straight above the boss.
        player.setNoGravity(true);
        aegis.setTarget(player);
        aegis.meteorCooldown = 0;

        // Waits in stages: first the slam's start animation, then leaving the ground within 25
        // ticks, then the first thrown blocks.
        assertTrue(TestWorld.tickUntil(level, 400, () -> aegis.getAnimationId() == WarbornAegisEntity.START_METEOR_SLAM));
        assertTrue(TestWorld.tickUntil(level, 25, () -> !aegis.onGround()), "it leaps after its 20-tick wind-up");
        assertTrue(TestWorld.tickUntil(level, 100, () -> !all(level, FallingBlockEntity.class).isEmpty()));

        List<FallingBlockEntity> disc = all(level, FallingBlockEntity.class);
        assertEquals(blocks, disc.size(), "every block within 6 under its feet is thrown up");
        // Every thrown block must be stone, still at its start position and moving vertically.
        assertTrue(disc.stream().allMatch(block -> block.getBlockState().is(Blocks.STONE)
                && block.getStartPos().equals(block.blockPosition()) && block.getDeltaMovement().y != 0));
        // The newest recorded explosion is the landing. It has radius 4 and the boss as its
        // source.
        Explosion explosion = level.getExplosions().get(level.getExplosions().size() - 1);
        assertEquals(4.0F, explosion.radius());
        assertEquals(aegis, explosion.source());
        assertEquals(1, all(level, EffectScreenShake.class).size());
        // The meteor cooldown is reset to the configured value, with a tolerance of 1 in case a
        // tick has already been counted down. The animation must also be back to 0.
        assertEquals(DefaultMobAttributes.WARBORN_AEGIS_METEOR_COOLDOWN, aegis.meteorCooldown, 1);
        assertEquals(0, aegis.getAnimationId());
    }

    @Test
    void theShieldStampedeWearsDownABlockingPlayersShieldInsteadOfHurtingThem() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = boss(level);
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 12.5);
        ItemStack shield = new ItemStack(Items.SHIELD);
        player.setItemInHand(InteractionHand.MAIN_HAND, shield);
        player.startUsingItem(InteractionHand.MAIN_HAND);
        assertTrue(player.isBlocking());
        aegis.setTarget(player);
        aegis.stampedeCooldown = 0;

        // The charge needs more than 4 blocks between them; the player steps back while the boss closes in.
        assertTrue(TestWorld.tickUntil(level, 400, () -> {
            // Whenever the boss gets within 6 blocks, the player is put 12 blocks away along z.
            // This keeps the gap above the 4 blocks the charge needs.
            if (aegis.distanceTo(player) < 6) {
                player.setPos(aegis.getX(), 64, aegis.getZ() + 12);
            }
            return aegis.getAnimationId() == WarbornAegisEntity.SHIELD_STAMPEDE;
        }));
        assertFalse(aegis.hurt(level.damageSources().generic(), 10), "nothing harms it while it charges");
        // The charge must end within 41 ticks.
        assertTrue(TestWorld.tickUntil(level, 41, () -> aegis.getAnimationId() == 0));

        // The blocking shield takes 100 durability damage and goes on cooldown, while the player
        // keeps full health.
        assertEquals(100, shield.getDamageValue(), "the shield loses 100 durability");
        assertTrue(player.getCooldowns().isOnCooldown(Items.SHIELD));
        assertEquals(player.getMaxHealth(), player.getHealth(), "a blocking player takes no damage");
        assertEquals(DefaultMobAttributes.WARBORN_AEGIS_STAMPEDE_COOLDOWN, aegis.stampedeCooldown, 1);
    }

    @Test
    void inAFightWithAPlayerAtItsSideItKicksCombosAndRaisesThorns() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = boss(level);
        // Both random sources are seeded with 19, so the order of attack choices repeats from run
        // to run.
        aegis.getRandom().setSeed(19);
        level.random.setSeed(19);
        ServerPlayer player = TestWorld.player(level, 2.5, 64, 0.5);
        // 10000 health keeps the player alive through up to 2000 ticks of attacks.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(10000);
        player.setHealth(10000);
        aegis.setTarget(player);
        aegis.kickCooldown = 0;
        aegis.comboCooldown = 0;
        aegis.infernalThornsCooldown = 0;

        // The player keeps coming back to its side, however far the kick sends them.
        Set<Integer> attacks = new HashSet<>();
        Set<MoltenThornEntity> thorns = new HashSet<>();
        Set<Integer> kickComboThorns = Set.of(WarbornAegisEntity.KICK, WarbornAegisEntity.ATTACK_COMBO, WarbornAegisEntity.INFERNAL_THORN);
        // Succeeds once the kick, combo and infernal thorn animations have each been seen and at
        // least 10 distinct thorns collected. The failure message shows what was seen.
        assertTrue(TestWorld.tickUntil(level, 2000, () -> {
            if (aegis.distanceTo(player) > 3) {
                // A player more than 3 blocks away is moved back to 2 blocks along x.
                player.setPos(aegis.getX() + 2, aegis.getY(), aegis.getZ());
            }
            attacks.add(aegis.getAnimationId());
            thorns.addAll(all(level, MoltenThornEntity.class));
            // The thorns come one every 4 ticks, ten in a line.
            return attacks.containsAll(kickComboThorns) && thorns.size() >= 10;
        }), "seen " + attacks + " and " + thorns.size() + " thorns");
    }

    @Test
    void belowThirtyPercentItRagesUnharmedAndUnmovingThenComesBackFasterAndStronger() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = boss(level);
        assertEquals(400.0F, aegis.getMaxHealth());
        double speed = aegis.getAttributeValue(Attributes.MOVEMENT_SPEED);
        double damage = aegis.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // 100 of 400 is 25%, below the 30% line, and a tick runs before the hit.
        aegis.setHealth(100);
        TestWorld.tick(level, 1);

        aegis.hurt(level.damageSources().generic(), 10);
        assertTrue(aegis.isEnraged);
        // The hit starts a 30-tick rage with exactly one screen shake. Ten ticks in, hits do
        // nothing and navigation is done; 20 more ticks bring the timer to 0.
        assertEquals(30, aegis.rageTimer);
        assertEquals(1, all(level, EffectScreenShake.class).size());
        float health = aegis.getHealth();
        aegis.setTarget(TestWorld.player(level, 0.5, 64, 15.5));
        TestWorld.tick(level, 10);
        assertFalse(aegis.hurt(level.damageSources().generic(), 10), "no harm while it rages");
        assertEquals(health, aegis.getHealth());
        assertTrue(aegis.getNavigation().isDone(), "its path is dropped while it rages");

        TestWorld.tick(level, 20);
        assertEquals(0, aegis.rageTimer);
        assertTrue(aegis.hurt(level.damageSources().generic(), 10));
        // After the rage, speed is 1.4 times and attack damage 1.5 times the values saved before
        // it began.
        assertEquals(speed * 1.4, aegis.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(damage * 1.5, aegis.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
    }

    @Test
    void itsEffectsHitWhatTheyMustAndGoAwayWhenTheirTimeIsUp() {
        ServerLevel level = TestWorld.level(NOON);
        WarbornAegisEntity aegis = boss(level);

        // A thorn as the boss raises it (damage 2, no warm-up) hurts what stands on it, not the boss.
        ServerPlayer player = TestWorld.player(level, 4.5, 64, 0.5);
        // The thorn sits under the player at (4.5, 64, 0.5) with the boss as owner. The player
        // must lose exactly 2 health, the boss nothing, and the thorn must be removed within 70
        // ticks.
        MoltenThornEntity thorn = TestWorld.spawn(level, new MoltenThornEntity(level, 4.5, 64, 0.5, 0, 0, 2, aegis), 4.5, 64, 0.5);
        float bossHealth = aegis.getHealth();
        assertTrue(TestWorld.tickUntil(level, 10, () -> player.getHealth() < player.getMaxHealth()));
        assertEquals(player.getMaxHealth() - 2, player.getHealth());
        assertEquals(bossHealth, aegis.getHealth());
        assertTrue(TestWorld.tickUntil(level, 70, thorn::isRemoved));

        // A block of the slam rises on its push, falls back and is gone after its duration.
        FallingBlockEntity block = new FallingBlockEntity(level, 8.5, 64, 8.5, Blocks.STONE.defaultBlockState(), 30);
        // An upward push of 0.3 lifts the block above 64 within 3 ticks. Its start position floors
        // 8.5 to 8.
        block.push(0, 0.3, 0);
        level.addFreshEntity(block);
        TestWorld.tick(level, 3);
        assertTrue(block.getY() > 64);
        assertEquals(new BlockPos(8, 64, 8), block.getStartPos());
        // 3 + 26 = 29 ticks: still present and back at y 64. The 30th tick matches the duration of
        // 30 and removes it.
        TestWorld.tick(level, 26);
        assertFalse(block.isRemoved());
        assertEquals(64, block.getY(), 1e-9, "it has come back down");
        TestWorld.tick(level, 1);
        assertTrue(block.isRemoved());

        // The hell light lives 50 ticks.
        HellLightEntity light = TestWorld.spawn(level, new HellLightEntity(MLEntities.HELL_LIGHT.get(), level), -8.5, 64, -8.5);
        // After 49 ticks one life tick remains, and the 50th tick removes the light.
        TestWorld.tick(level, 49);
        assertFalse(light.isRemoved());
        assertEquals(1, light.getLifeTicks());
        TestWorld.tick(level, 1);
        assertTrue(light.isRemoved());
    }
}
