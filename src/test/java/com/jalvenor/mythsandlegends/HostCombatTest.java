/*
 * Builds fresh levels through TestWorld, places the mod's mobs or a player holding one of the
 * mod's weapons, and checks what comes out: damage refused or taken, effects applied, meters
 * counting and cooldowns holding. Two helpers are shared: armed puts a player at the origin with a
 * weapon in the main hand, and orbs counts umbral orbs over the whole level. Random outcomes are
 * pinned by seeding, and timed ones are waited for with tickUntil, asserted true where the wait
 * must succeed.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.client.gui.hud.AbilityHudData;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLAbilities;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** What the host does to the mod's fights: immunity, damage kinds, the Nether's sky, a player's hits and ticks. */
class HostCombatTest {
    /**
     * A box 40 blocks wide and 30 tall around y 64 that holds every spawn point these tests use.
     */
    private static final AABB AROUND = new AABB(-20, 54, -20, 20, 84, 20);

    private static ServerPlayer armed(ServerLevel level, Item weapon) {
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
        return player;
    }

    private static long orbs(ServerLevel level) {
        // Counts across the whole level, not only inside AROUND.
        return level.getAllEntities().stream().filter(UmbralOrbEntity.class::isInstance).count();
    }

    @Test
    void theBlackCharroTakesNoDamageWhileItsSummonRuns() {
        ServerLevel level = TestWorld.level(18000);
        BlackCharroEntity charro = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 2);
        charro.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, player);
        // With these six cooldowns at 1000 and the player set as attack target, the summon is the
        // attack the test waits for.
        for (var cooldown : List.of(MLMemories.VERTICAL_COOLDOWN, MLMemories.HORIZONTAL_COOLDOWN, MLMemories.STAB_COOLDOWN,
                MLMemories.LUNGE_COOLDOWN, MLMemories.SHADOW_HORSE_COOLDOWN, MLMemories.AMBUSH_COOLDOWN)) {
            charro.getBrain().setMemory(cooldown.get(), 1000);
        }

        // Both must hold: the summon is the current attack and at least one orb exists.
        assertTrue(TestWorld.tickUntil(level, 80, () -> charro.currentAttackIs(charro, BlackCharroAttackType.SUMMON_ATTACK)
                && orbs(level) > 0));
        float health = charro.getHealth();
        // hurt returns false and health stays the same while the summon runs.
        assertFalse(charro.hurt(level.damageSources().generic(), 10));
        assertEquals(health, charro.getHealth());

        // Once the current attack memory is cleared, generic damage lands again.
        assertTrue(TestWorld.tickUntil(level, 100, () -> !charro.getBrain().hasMemoryValue(MLMemories.CURRENT_ATTACK.get())));
        assertTrue(charro.hurt(level.damageSources().generic(), 10));
    }

    @Test
    void theMoltenFistsThornsAreIndirectMagicThatTheAmarokIgnores() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = armed(level, MLItems.MOLTEN_FIST.get());
        player.setOnGround(true);
        LivingEntity amarok = TestWorld.spawn(level, MLEntities.AMAROK.get(), 0, 64, 2);
        LivingEntity gargoyle = TestWorld.spawn(level, MLEntities.GARGOYLE.get(), 0, 64, 9);
        float amarokHealth = amarok.getHealth();
        float gargoyleHealth = gargoyle.getHealth();

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        // The result is ignored; this only waits up to 60 ticks for the thorns to be gone before
        // health is compared.
        TestWorld.tickUntil(level, 60, () -> level.getEntitiesOfClass(MoltenThornEntity.class, AROUND).isEmpty());

        assertEquals(amarokHealth, amarok.getHealth());
        // The amarok, 2 blocks away, is unharmed, while the gargoyle at 9 blocks loses health.
        assertTrue(gargoyle.getHealth() < gargoyleHealth, "the gargoyle shrugs off projectiles, not magic");
    }

    @Test
    void anImpsFireballIsFireThatAPossessedArmorIgnores() {
        ServerLevel level = TestWorld.level(18000);
        ImpEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 0, 66, 0);
        LivingEntity armor = TestWorld.spawn(level, MLEntities.POSSESSED_ARMOR.get(), 3, 64, 0);
        float health = armor.getHealth();
        // Both random sources are seeded so the imp's shot comes the same way each run.
        imp.getRandom().setSeed(1);
        level.random.setSeed(1);
        imp.setTarget(armor);
        // Zeroing the cooldown lets the imp shoot at once.
        imp.shootCooldown = 0;

        assertTrue(TestWorld.tickUntil(level, 100, () -> !level.getEntitiesOfClass(SmallFireball.class, AROUND).isEmpty()));
        // First wait for a fireball to appear, then for every fireball in the box to be gone,
        // before checking the armor.
        assertTrue(TestWorld.tickUntil(level, 40, () -> level.getEntitiesOfClass(SmallFireball.class, AROUND).isEmpty()));
        assertEquals(health, armor.getHealth());
    }

    @Test
    void aNetherGargoyleStaysAwakeAtNoon() {
        // The Nether is fetched from the same server and its own day time is set to noon.
        ServerLevel nether = TestWorld.level(6000).getServer().getLevel(Level.NETHER);
        nether.setDayTime(6000);
        GargoyleEntity gargoyle = TestWorld.spawn(nether, MLEntities.GARGOYLE.get(), 0, 64, 0);
        TestWorld.tick(nether, 5);

        // At noon a gargoyle in the Nether is awake.
        assertTrue(gargoyle.isAwake());
    }

    @Test
    void aPlayersDaggerHitsBuildTheFrostMeterAndTheFourthBursts() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.NIGHTFROST_DAGGER.get());
        LivingEntity target = TestWorld.player(level, 1.5, 64, 0.5);

        for (int hit = 1; hit <= 3; hit++) {
            player.attack(target);
            // After each of the first three hits the meter equals the hit count, 1 to 3.
            assertEquals(hit, AbilityHudData.get(MLAbilities.FROST).current());
        }
        // Each hit deals 5.5, so three leave 20 - 16.5 = 3.5.
        assertEquals(20.0F - 3 * 5.5F, target.getHealth(), 1.0E-4, "base 1, the dagger's 3 and the glacial tier's 1.5");
        // Health is reset so the fourth hit's 5.5 plus the 6.0 burst, 11.5 in all, leaves 8.5.
        target.setHealth(20.0F);
        player.attack(target);

        assertEquals(20.0F - 5.5F - 6.0F, target.getHealth(), 1.0E-4);
        // The burst empties the meter back to 0.
        assertEquals(0, AbilityHudData.get(MLAbilities.FROST).current());
    }

    @Test
    void theFrostMeterRunsOutFiveSecondsAfterTheLastHit() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.NIGHTFROST_DAGGER.get());
        LivingEntity target = TestWorld.player(level, 1.5, 64, 0.5);
        player.attack(target);
        assertEquals(1, AbilityHudData.get(MLAbilities.FROST).current());

        TestWorld.tick(level, 100);
        // After 100 ticks, five seconds, the meter still reads 1; two more ticks empty it.
        assertEquals(1, AbilityHudData.get(MLAbilities.FROST).current());
        TestWorld.tick(level, 2);
        assertEquals(0, AbilityHudData.get(MLAbilities.FROST).current());
    }

    @Test
    void aPlayersNightfrostAxeSlowsWhatItHits() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.NIGHTFROST_AXE.get());
        LivingEntity imp = TestWorld.spawn(level, MLEntities.IMP.get(), 1, 64, 0);

        player.attack(imp);

        // 60 ticks is three seconds of slowness.
        assertEquals(60, imp.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
    }

    @Test
    void aPlayersMoltenFistSetsWhatItHitsOnFireOneHitInFive() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.MOLTEN_FIST.get());
        LivingEntity target = TestWorld.player(level, 1.5, 64, 0.5);

        // With a one-in-five chance, a draw below 0.2 sets fire, so seed 0's first draw misses and
        // seed 4096's hits.
        player.getRandom().setSeed(0);
        player.attack(target);
        assertFalse(target.isOnFire(), "the first draw of seed 0 is 0.73");
        player.getRandom().setSeed(4096);
        player.attack(target);
        assertTrue(target.isOnFire(), "the first draw of seed 4096 is 0.098");
    }

    @Test
    void aPlayersCopperCoinSwordHitsTheUndeadHarder() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.COPPER_COIN_SWORD.get());
        LivingEntity undead = TestWorld.spawn(level, EntityType.SKELETON, 2, 64, 0);
        LivingEntity living = TestWorld.player(level, -2, 64, 0);
        float undeadHealth = undead.getHealth();

        player.attack(undead);
        player.attack(living);

        // Against the skeleton the sword deals 10, against the player 6, leaving 14 of 20.
        assertEquals(undeadHealth - (1 + 5 + 4), undead.getHealth(), 1.0E-4, "base 1, the sword's 3, the iron tier's 2 and 4 against the undead");
        assertEquals(20.0F - (1 + 5), living.getHealth(), 1.0E-4);
    }

    @Test
    void theFireHeartHealsThePlayerCarryingIt() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        player.setHealth(10.0F);
        player.addItem(new ItemStack(MLItems.FIRE_HEART.get()));

        TestWorld.tick(level, 50);

        // Fifty ticks carrying the heart heal exactly 1, from 10 to 11.
        assertEquals(11.0F, player.getHealth(), 1.0E-4);
    }

    @Test
    void umbrasWhisperFiresNoSecondOrbWhileCoolingDown() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = armed(level, MLItems.UMBRAS_WHISPER.get());

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        // Two uses in the same tick give only one orb.
        assertEquals(1, orbs(level));

        TestWorld.tick(level, 30);
        // Counted just before the third use, since earlier orbs may be gone after 30 ticks.
        long before = orbs(level);
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(before + 1, orbs(level), "cooled down after 30 ticks");
    }
}
