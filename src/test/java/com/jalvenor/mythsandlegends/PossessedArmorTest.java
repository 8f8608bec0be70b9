/*
 * Spawns each possessed armor type in a midnight TestWorld level and drives it with hurt calls,
 * ticks, direct attacks and set fields. Each test reads back health, animation ids, blocking and
 * stun state, cooldown fields, and the entities and particles added to the level. Two helpers
 * query the level: all lists entities of one class, and boundSoulParticles counts bound soul block
 * particles. The inquisitor's random stun is pinned by seeding its random source with a seed found
 * by seedWhoseFirstRoll.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.enemy.boss.PossessedArmorInquisitorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorArcherEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorLancerEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The possessed armors through the loaded mod: the armor, the archer, the lancer and the inquisitor. */
class PossessedArmorTest {
    private static final long MIDNIGHT = 18000;

    /**
     * Every entity in the level of the given class, cast to it, in the order getAllEntities
     * returns them.
     */
    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Counts the particles added so far whose options are block particles of the bound soul block.
     * The count never resets within a test, so a second break would raise it.
     */
    private static long boundSoulParticles(ServerLevel level) {
        return level.getAddedParticles().stream()
                .filter(particle -> particle.options() instanceof BlockParticleOption block
                        && block.getState().is(MLBlocks.BOUND_SOUL_BLOCK.get()))
                .count();
    }

    /** The first seed whose first roll is, or is not, within the 10% stun chance. */
    private static long seedWhoseFirstRoll(boolean stuns) {
        // Tries seeds 0, 1, 2 and so on until a fresh RandomSource's first nextDouble falls on the
        // wanted side of 0.1, where a value of 0.1 or less means a stun.
        long seed = 0;
        while ((RandomSource.create(seed).nextDouble() <= 0.1) != stuns) {
            seed++;
        }
        return seed;
    }

    @Test
    void thePossessedArmorBreaksOnItsFirstHitAtHalfHealthAndShrugsOffFireAndWater() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        PossessedArmorEntity armor = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR.get(), 0, 64, 0);
        assertEquals(30.0F, armor.getHealth());
        // Spawned with an iron sword in its main hand.
        assertTrue(armor.getMainHandItem().is(Items.IRON_SWORD));

        assertTrue(armor.hurt(level.damageSources().generic(), 1));
        assertFalse(armor.getHasHalfHealth(), "above half health nothing breaks");

        // 14 is below half of its 30 max health, so the next hit breaks it and leaves 14 - 1 = 13.
        armor.setHealth(14);
        assertTrue(armor.hurt(level.damageSources().generic(), 1));
        assertTrue(armor.getHasHalfHealth());
        assertEquals(13.0F, armor.getHealth());
        assertEquals(15, boundSoulParticles(level), "event 70 scatters the bound soul block");
        // A second hit below half health adds no particles.
        armor.hurt(level.damageSources().generic(), 1);
        assertEquals(15, boundSoulParticles(level), "it breaks once");

        // Fire and drowning are refused, so health stays at 12, where the hit above left it.
        assertFalse(armor.hurt(level.damageSources().inFire(), 5));
        assertFalse(armor.hurt(new DamageSource(DamageTypes.DROWN), 5));
        assertEquals(12.0F, armor.getHealth());
    }

    @Test
    void theArcherShootsAnArrowAtItsTarget() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        PossessedArmorArcherEntity archer = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR_ARCHER.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 8, 64, 0);
        assertTrue(archer.getMainHandItem().is(Items.BOW));

        // Called directly rather than through a goal. The player is 8 blocks away on positive x,
        // so the arrow's x velocity must be positive.
        archer.performRangedAttack(player, 1.0F);
        List<Arrow> arrows = all(level, Arrow.class);
        assertEquals(1, arrows.size());
        assertSame(archer, arrows.get(0).getOwner());
        assertTrue(arrows.get(0).getDeltaMovement().x > 0, "it flies toward the player");
    }

    @Test
    void theLancersBlockCutsAFrontalHitAndAnAxeBreaksIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        PossessedArmorLancerEntity lancer = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR_LANCER.get(), 0, 64, 0);
        // Three blocks out on positive z, in front once the lancer's yaw is 0; the other skeleton
        // stands three blocks behind.
        Skeleton front = TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, 3);
        Skeleton behind = TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, -3);
        assertEquals(60.0F, lancer.getHealth());

        // Once its cooldown is over, the block goal raises the block against a target in front.
        lancer.blockCooldown = 0;
        lancer.setTarget(front);
        TestWorld.tick(level, 1);
        assertTrue(lancer.isBlocking());
        assertEquals(9, lancer.getAnimationId());
        // Ten ticks after the block is raised, animation 9 gives way to 10.
        TestWorld.tick(level, 10);
        assertEquals(10, lancer.getAnimationId());

        // Yaw 0 faces positive z, toward the front skeleton.
        lancer.setYRot(0);
        lancer.setXRot(0);
        // The blocked 10-point hit is cut to 10 × 0.15 = 1.5, so 60 becomes 58.5; from behind the
        // full 10 lands, down to 48.5.
        assertTrue(lancer.hurt(level.damageSources().mobAttack(front), 10));
        assertEquals(58.5F, lancer.getHealth(), 1e-4, "a frontal hit is cut to 0.15");
        assertTrue(lancer.hurt(level.damageSources().mobAttack(behind), 10));
        assertEquals(48.5F, lancer.getHealth(), 1e-4, "a hit from behind is not");

        // With the gargoyle axe the same frontal hit lands in full, from 48.5 to 38.5, and breaks
        // the block. The break starts a 100-tick block cooldown and a 25-tick attack delay.
        front.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.GARGOYLE_AXE.get()));
        assertTrue(lancer.hurt(level.damageSources().mobAttack(front), 10));
        assertEquals(38.5F, lancer.getHealth(), 1e-4, "the axe hits in full");
        assertFalse(lancer.isBlocking());
        assertEquals(100, lancer.blockCooldown);
        assertEquals(25, lancer.attackDelayAfterBlockBreak);
    }

    @Test
    void theInquisitorTakesHalfDamageCanBeStunnedImpalesAndSummonsArmors() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        PossessedArmorInquisitorEntity inquisitor = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), 0, 64, 0);
        assertEquals(120.0F, inquisitor.getHealth());

        // Seeded so the stun roll misses; the 10-point hit costs only half, so 120 becomes 115.
        inquisitor.getRandom().setSeed(seedWhoseFirstRoll(false));
        assertTrue(inquisitor.hurt(level.damageSources().generic(), 10));
        assertEquals(115.0F, inquisitor.getHealth(), 1e-4, "a boss takes half damage");
        assertFalse(inquisitor.isStunned());

        // Seeded so the stun roll hits: 80 stun ticks and animation 10 on the next tick, with the
        // stun over within 90 ticks.
        inquisitor.getRandom().setSeed(seedWhoseFirstRoll(true));
        inquisitor.hurt(level.damageSources().generic(), 10);
        assertTrue(inquisitor.isStunned());
        assertEquals(80, inquisitor.getStunTicks());
        TestWorld.tick(level, 1);
        assertEquals(10, inquisitor.getAnimationId(), "the stun lock holds it");
        assertTrue(TestWorld.tickUntil(level, 90, () -> !inquisitor.isStunned()));

        // Impale: a target within reach is run through once, and the impale cools down.
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);
        // Summoning is held back so the impale is the move used against the player 2 blocks away.
        inquisitor.summonCooldown = 1000;
        inquisitor.setTarget(player);
        TestWorld.tick(level, 1);
        assertEquals(inquisitor.IMPALE, inquisitor.getAnimationId());
        assertTrue(TestWorld.tickUntil(level, 40, () -> player.getHealth() < player.getMaxHealth()));
        // One impale takes exactly 8 health.
        assertEquals(player.getMaxHealth() - 8.0F, player.getHealth(), 1e-4);
        assertTrue(TestWorld.tickUntil(level, 40, () -> inquisitor.getAnimationId() != inquisitor.IMPALE));
        assertTrue(inquisitor.impaleCooldown > 150);

        // Summon: two possessed armors rise near it and go after its target; no more while they stand.
        player.setPos(10, 64, 0);
        inquisitor.impaleCooldown = 1000;
        inquisitor.summonCooldown = 0;
        assertTrue(TestWorld.tickUntil(level, 60, () -> !all(level, PossessedArmorEntity.class).isEmpty()));
        List<PossessedArmorEntity> minions = all(level, PossessedArmorEntity.class);
        assertEquals(2, minions.size());
        assertTrue(minions.stream().allMatch(minion -> minion.getTarget() == player && minion.distanceTo(inquisitor) < 4));
        assertTrue(TestWorld.tickUntil(level, 40, () -> inquisitor.getAnimationId() != inquisitor.SUMMON));
        assertTrue(inquisitor.summonCooldown > 200);
        // With both minions still standing, resetting the cooldown and waiting 60 ticks must bring
        // no more.
        inquisitor.summonCooldown = 0;
        TestWorld.tick(level, 60);
        assertEquals(2, all(level, PossessedArmorEntity.class).size());
    }
}
